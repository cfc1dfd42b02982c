/*
 * Converts DateWithoutTime to and from a string with DateHelper.DATE_SIMPLE_FORMAT_YMD. On input,
 * the parsed Date's epoch milliseconds become a new DateWithoutTime. Both methods are synchronized
 * on the adapter, so one instance never uses the shared formatter from two threads at once.
 */
package com.vallenix.android.module.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.helper.DateHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * Adapter for a date without a time
 */
public class SimpleDateWithoutTimeAdapter implements JsonSerializer<DateWithoutTime>, JsonDeserializer<DateWithoutTime> {
	@Override
	public synchronized JsonElement serialize(DateWithoutTime dateWithoutTime, Type type, JsonSerializationContext jsonSerializationContext) {
		return new JsonPrimitive(DateHelper.DATE_SIMPLE_FORMAT_YMD.format(dateWithoutTime));
	}

	@Override
	public synchronized DateWithoutTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
		try {
			Date date = DateHelper.DATE_SIMPLE_FORMAT_YMD.parse(jsonElement.getAsString());
			// Only the millisecond value is carried over, so the result holds whatever time of day
			// parse produced for that string.
			return new DateWithoutTime(date.getTime());
		} catch (ParseException e) {
			// The checked ParseException is wrapped so that a malformed date surfaces as a Gson
			// parse failure.
			throw new JsonParseException(e);
		}
	}
}
