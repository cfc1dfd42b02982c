/*
 * Converts java.util.Date values to and from JSON strings with DateHelper's shared ISO 8601
 * formatter, using the same format object in both directions.
 */
package com.vallenix.calculations.helper.gson.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.vallenix.calculations.helper.DateHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

public class GsonUtcDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(DateHelper.DATE_ISO_8601_FORMAT.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            return DateHelper.DATE_ISO_8601_FORMAT.parse(jsonElement.getAsString());
        } catch (ParseException e) {
            // A string that does not match the format surfaces as Gson's JsonParseException
            // wrapping the original ParseException.
            throw new JsonParseException(e);
        }
    }
}
