/*
 * Parses with the common parser and then drops any result that lacks a unit; a null result from
 * the parser passes through unchanged.
 */
package com.vallenix.android.module.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.TimeAmount;

import java.lang.reflect.Type;

/**
 * Time Amount Adapter for a Json Deserializer
 */
public class TimeAmountAdapter implements JsonDeserializer<TimeAmount> {
	@Override
	public TimeAmount deserialize(JsonElement json, Type typeOfT,
								  JsonDeserializationContext context) throws JsonParseException {
		// Uses the common parser instead of context, since context.deserialize for TimeAmount
		// would route back into this deserializer.
		TimeAmount timeAmount = GsonHelper.getCommonParser().fromJson(json, TimeAmount.class);

		//Never return a time amount without a unit
		if (timeAmount != null && timeAmount.getUnit() == null) {
			timeAmount = null;
		}

		return timeAmount;
	}
}
