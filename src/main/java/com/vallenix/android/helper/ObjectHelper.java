/*
 * Creates random UUID strings and deep-copies objects by writing them to JSON and parsing that
 * back into the requested type.
 */
package com.vallenix.android.helper;

import com.google.gson.Gson;

import java.util.UUID;

public class ObjectHelper {
    private static final Gson PARSER = GsonHelper.getCommonParser();

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Only what the parser writes survives the copy; with the common parser, fields typed as
     * ModelAdapter or marked GsonExclude come back unset.
     */
    public static <T> T deepCopy(Object originalObject, Class<T> type, Gson parserToUse) {
        return parserToUse.fromJson(parserToUse.toJson(originalObject), type);
    }

    public static <T> T deepCopy(Object originalObject, Class<T> type) {
        return deepCopy(originalObject, type, PARSER);
    }
}
