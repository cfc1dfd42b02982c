/*
 * Deserializes an Expiration by letting the shared common parser map the JSON onto the object,
 * then returns null instead of an Expiration with no mode, or one whose mode is DATE but which has
 * no date.
 */
package com.vallenix.calculations.helper.gson.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vallenix.calculations.helper.ObjectUtils;
import com.vallenix.calculations.helper.gson.GsonHelper;
import com.vallenix.calculations.model.Expiration;
import com.vallenix.calculations.model.ExpirationMode;

import java.lang.reflect.Type;

public class ExpirationAdapter implements JsonDeserializer<Expiration> {

    @Override
    public Expiration deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context)
            throws JsonParseException {
        // Parsing goes through GsonHelper's common parser rather than the context argument, which
        // stays unused.
        Expiration expiration = GsonHelper.getCommonParser().fromJson(json, Expiration.class);
        if (expiration != null) {
            if (expiration.getMode() == null || (ObjectUtils.equals(expiration.getMode(), ExpirationMode.DATE) && expiration.getDate() == null)) {
                expiration = null;
            }
        }
        return expiration;
    }
}
