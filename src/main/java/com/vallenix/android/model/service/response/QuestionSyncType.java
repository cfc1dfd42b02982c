/*
 * Question kinds, mapped by Gson from the JSON strings boolean and multi.
 */
package com.vallenix.android.model.service.response;

import com.google.gson.annotations.SerializedName;

public enum QuestionSyncType {

	@SerializedName(value = "boolean")
	BOOLEAN,
	@SerializedName(value = "multi")
	MULTI;
}
