/*
 * Writes a Date as a string in DateHelper's shared ISO 8601 format and reads such strings back
 * with the same format, so output and input use one pattern. Both methods are synchronized on the
 * adapter, so one instance never uses the shared formatter from two threads at once.
 */
package com.vallenix.android.module.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.vallenix.android.helper.DateHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * Converts Dates to a utc date string and a utc date string back to a Date() object
 */
public class GsonUtcDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
	@Override
	public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
		return new JsonPrimitive(DateHelper.DATE_ISO_8601_FORMAT.format(date));
	}

	@Override
	public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
		try {
			// A string that does not match the pattern becomes a JsonParseException, which reaches
			// the caller of fromJson.
			return DateHelper.DATE_ISO_8601_FORMAT.parse(jsonElement.getAsString());
		} catch (ParseException e) {
			throw new JsonParseException(e);
		}
	}
}
