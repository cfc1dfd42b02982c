/*
 * Holds one shared Gson whose Date and DateWithoutTime values go through the two registered
 * adapters. It also hands out the DateWithoutTime adapter paired with its type, for callers that
 * build their own Gson.
 */
package com.vallenix.calculations.helper.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallenix.calculations.helper.gson.adapter.GsonUtcDateAdapter;
import com.vallenix.calculations.helper.gson.adapter.SimpleDateWithoutTimeAdapter;
import com.vallenix.calculations.model.DateWithoutTime;
import com.vallenix.calculations.model.Pair;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonHelper {

    /**
     * Built once when the class loads and returned to every caller of getCommonParser.
     */
    private static final Gson COMMON_GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new GsonUtcDateAdapter())
            .registerTypeAdapter(DateWithoutTime.class, new SimpleDateWithoutTimeAdapter())
            .create();

    public static Gson getCommonParser() {
        return COMMON_GSON;
    }

    /**
     * Each call creates a new adapter, and the Pair's first element is the type to register it
     * for.
     */
    public static Pair<Type, Object> getSimpleDateWithoutTimeAdapter() {
        return new Pair<Type, Object>(DateWithoutTime.class, new SimpleDateWithoutTimeAdapter());
    }
}
