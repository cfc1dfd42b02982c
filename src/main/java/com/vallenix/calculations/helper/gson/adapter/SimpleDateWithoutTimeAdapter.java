/*
 * Converts DateWithoutTime values to and from JSON year-month-day strings with DateHelper's shared
 * simple formatter. Reading parses to a plain Date and rebuilds a DateWithoutTime from its
 * millisecond value.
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
import com.vallenix.calculations.model.DateWithoutTime;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

public class SimpleDateWithoutTimeAdapter implements
        JsonSerializer<DateWithoutTime>,
        JsonDeserializer<DateWithoutTime> {

    @Override
    public synchronized JsonElement serialize(DateWithoutTime date, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(DateHelper.DATE_SIMPLE_FORMAT_YMD.format(date));
    }

    @Override
    public synchronized DateWithoutTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            Date date = DateHelper.DATE_SIMPLE_FORMAT_YMD.parse(jsonElement.getAsString());
            // Only the parsed Date's millisecond value reaches the DateWithoutTime constructor.
            return new DateWithoutTime(date.getTime());
        } catch (ParseException e) {
            // An unparsable string becomes Gson's JsonParseException wrapping the ParseException.
            throw new JsonParseException(e);
        }
    }
}
