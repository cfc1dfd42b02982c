/*
 * Deserializes a TimeAmount through the common parser and returns null instead of an object whose
 * unit is missing, so callers treat a unit-less amount like an absent one.
 */
package com.vallenix.calculations.helper.gson.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vallenix.calculations.helper.gson.GsonHelper;
import com.vallenix.calculations.model.TimeAmount;

import java.lang.reflect.Type;

public class TimeAmountAdapter implements JsonDeserializer<TimeAmount> {

    @Override
    public TimeAmount deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context)
            throws JsonParseException {
        TimeAmount m = GsonHelper.getCommonParser().fromJson(json, TimeAmount.class);
        if (m != null && m.getUnit() == null) {
            m = null;
        }
        return m;
    }
}
