/*
 * Maps a JSON value that is an empty string to null, and hands every other value to the common
 * parser as a QuestionSync.
 */
package com.vallenix.android.module.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.service.response.QuestionSync;

import java.lang.reflect.Type;

/**
 * GsonQuestion Sync Adapter for Json Deserializer
 */
public class GsonQuestionSyncAdapter implements JsonDeserializer<QuestionSync> {

	@Override
	public QuestionSync deserialize(JsonElement json, Type typeOfT,
									JsonDeserializationContext context) throws JsonParseException {
		// toString of a JSON string keeps its quotes, so an empty string value prints as two quote
		// characters.
		if (StringUtils.stringIsNullOrEmpty(json.toString())
				|| json.toString().equals("\"\"")) {
			return null;
		}

		// Delegates to the common parser rather than to context, because context.deserialize for
		// this type would come back to this deserializer.
		return GsonHelper.getCommonParser().fromJson(json, QuestionSync.class);
	}
}
