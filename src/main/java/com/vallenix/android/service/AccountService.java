/*
 * Declares the account endpoints, each a POST whose request object is serialized as the JSON body
 * and whose reply arrives as an RxJava Single of a ServiceResponse. Every method except
 * resetPassword also takes a header map, whose entries are added to that request as HTTP headers.
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL, keeping any
 * path the base URL already has.
 */
package com.vallenix.android.service;

import com.vallenix.android.model.service.request.ChangeEmailRequest;
import com.vallenix.android.model.service.request.ChangeFirstLastNameRequest;
import com.vallenix.android.model.service.request.ChangePasswordRequest;
import com.vallenix.android.model.service.request.ConnectDeviceRequest;
import com.vallenix.android.model.service.request.LocalDataUploadRequest;
import com.vallenix.android.model.service.request.LogRequest;
import com.vallenix.android.model.service.request.ResetPasswordRequest;
import com.vallenix.android.model.service.request.SupportRequest;
import com.vallenix.android.model.service.response.ConnectDeviceResponse;
import com.vallenix.android.model.service.response.ServiceResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AccountService {

	/**
	 * The only call here that sends no header map.
	 */
	@POST("account/password/reset/request.json")
	Single<ServiceResponse> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

	/**
	 * With a raw List payload, Gson reads the elements as its default types, such as maps, strings
	 * and doubles, instead of model objects.
	 */
	@POST("account/password/reset.json")
	Single<ServiceResponse<List>> changePassword(@Body ChangePasswordRequest changePasswordRequest,
												 @HeaderMap Map<String, String> options);

	@POST("account/username.json")
	Single<ServiceResponse<List>> changeEmail(@Body ChangeEmailRequest changeEmailRequest,
				@HeaderMap Map<String, String> options);

	@POST("account/pushnotification/manage.json")
	Single<ServiceResponse<ConnectDeviceResponse>> managePushNotifications(@Body ConnectDeviceRequest request,
														  @HeaderMap Map<String, String> options);

	@POST("account/support.json")
	Single<ServiceResponse<Void>> sendSupportInformation(@Body SupportRequest request, @HeaderMap Map<String, String> options);

	@POST("account.json")
	Single<ServiceResponse<List>> changeFirstNameLastName(@Body ChangeFirstLastNameRequest
		request, @HeaderMap Map<String,String> options);

	@POST("account/log.json")
	Single<ServiceResponse> log(@Body LogRequest request, @HeaderMap Map<String, String> options);

	/**
	 * Unlike the other paths here, this one has no .json suffix.
	 */
	@POST("account/localdata")
	Single<ServiceResponse> localDataUpload(@Body LocalDataUploadRequest request, @HeaderMap Map<String, String> options);
}
