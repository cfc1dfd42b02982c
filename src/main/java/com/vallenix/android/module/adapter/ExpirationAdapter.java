package com.vallenix.android.module.adapter;

import com.annimon.stream.Objects;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.Expiration;
import com.vallenix.android.model.ExpirationMode;

import java.lang.reflect.Type;

/**
 * Expiration adapter for Json Deserializer
 */
public class ExpirationAdapter implements JsonDeserializer<Expiration> {

	@Override
	public Expiration deserialize(JsonElement json, Type typeOfT,
								  JsonDeserializationContext context) throws JsonParseException {
		// Parsed with the common parser, not the passed context.
		Expiration expiration = GsonHelper.getCommonParser().fromJson(json, Expiration.class);

		//Never return an expiration without a mode or a date mode expiration without a date
		if (expiration != null && (
				expiration.getMode() == null
						|| (Objects.equals(expiration.getMode(), ExpirationMode.DATE)
						&& expiration.getDate() == null))
				) {
			// For example, {"mode":"DATE"} with no date, or any object without a mode, is returned
			// as null so callers see no expiration.
			expiration = null;
		}

		return expiration;
	}
}
