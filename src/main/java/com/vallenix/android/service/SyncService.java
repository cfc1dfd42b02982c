/*
 * Declares three sync endpoints, each a POST of a SyncRequest body plus a header map: sync/start
 * returns a StartSyncPayload, sync/fetch a SyncDataList, and sync a PostSyncPayload, each inside a
 * ServiceResponse.
 */
package com.vallenix.android.service;

import com.google.gson.JsonElement;
import com.vallenix.android.model.service.request.SyncRequest;
import com.vallenix.android.model.service.response.PostSyncPayload;
import com.vallenix.android.model.service.response.ServiceResponse;
import com.vallenix.android.model.service.response.StartSyncPayload;
import com.vallenix.android.model.service.response.SyncDataList;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SyncService {
	@POST("sync/start")
	Single<ServiceResponse<StartSyncPayload>> syncStart(@Body SyncRequest syncRequest, @HeaderMap Map<String, String> options);

	/**
	 * Fetched items stay as untyped JsonElement trees; turning them into models is left to the
	 * caller.
	 */
	@POST("sync/fetch")
	Single<ServiceResponse<SyncDataList<JsonElement>>> syncPull(@Body SyncRequest syncRequest, @HeaderMap Map<String, String> options);

	@POST("sync")
	Single<ServiceResponse<PostSyncPayload>> syncPush(@Body SyncRequest syncRequest, @HeaderMap Map<String, String> options);
}
