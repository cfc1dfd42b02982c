/*
 * login and refreshToken POST to the same token path and differ only in the body type; both return
 * AuthInformation directly, while register and account wrap their result in ServiceResponse. Only
 * account sends a header map.
 */
package com.vallenix.android.service;

import com.vallenix.android.model.Account;
import com.vallenix.android.model.AuthInformation;
import com.vallenix.android.model.service.request.LoginRequest;
import com.vallenix.android.model.service.request.RefreshTokenRequest;
import com.vallenix.android.model.service.request.RegisterRequest;
import com.vallenix.android.model.service.response.ServiceResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * API Retrofit 2 Service
 */
public interface AuthService {

	/**
	 * Interface fields are implicitly public static final; 401 is the HTTP Unauthorized status.
	 */
	int HTTP_UNAUTHORIZED = 401;

	@POST("oauth2/token.json")
	Single<AuthInformation> login(@Body LoginRequest loginRequest);

	@POST("oauth2/token.json")
	Single<AuthInformation> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

	@POST("account/register.json")
	Single<ServiceResponse<AuthInformation>> register(@Body RegisterRequest registerRequest);

	@GET("account.json")
	Single<ServiceResponse<Account>> account(@HeaderMap Map<String, String> options);
}
