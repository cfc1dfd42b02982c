/*
 * Commands an answer can carry, each bound by Gson to its lowercase JSON string.
 */
package com.vallenix.android.model.service.response;

import com.google.gson.annotations.SerializedName;

public enum Command {
	@SerializedName(value = "cancel")
	CANCEL,
	@SerializedName(value = "complete")
	COMPLETE,
	@SerializedName(value = "get")
	GET,
	@SerializedName(value = "post")
	POST,
	@SerializedName(value = "prompt")
	PROMPT;
}
