/*
 * Saves an Accrual in a text column as JSON using the shared Gson parser, and parses that text
 * back on read. Gson writes a null Accrual as the string "null".
 */
package com.vallenix.android.database.commons;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.Accrual;

public class AccrualTypeConverter extends TypeConverter<String, Accrual> {
    private final static Gson PARSER = GsonHelper.getCommonParser();

    @Override
    public Accrual getModelValue(String data) {
        return PARSER.fromJson(data, Accrual.class);
    }

    @Override
    public String getDBValue(Accrual model) {
        return PARSER.toJson(model);
    }
}
