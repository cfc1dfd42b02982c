/*
 * Saves a DateWithoutTime as the Long returned by getTime() and rebuilds it through the Long
 * constructor. A null on either side passes through as null.
 */
package com.vallenix.android.database.commons;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.vallenix.android.common.DateWithoutTime;

public class DateWithoutTimeTypeConverter extends TypeConverter<Long, DateWithoutTime> {
    @Override
    public DateWithoutTime getModelValue(Long data) {
        return data == null ? null : new DateWithoutTime(data);
    }

    @Override
    public Long getDBValue(DateWithoutTime model) {
        return model == null ? null : model.getTime();
    }
}
