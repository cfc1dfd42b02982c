/*
 * Upload body: an email address and the local data as raw JSON.
 */
package com.vallenix.android.model.service.request;

import com.google.gson.JsonElement;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LocalDataUploadRequest {

    String emailAddress;

    JsonElement localData;
}
