/*
 * Binds the generic DatabaseController to the TimeOff model. It names the model class and hands
 * the base class the TimeOff_Table columns for the timestamp (Date), the id (String) and the
 * tenant id (Long).
 */
package com.vallenix.android.controller;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOff_Table;

import java.util.Date;

public class TimeOffController extends DatabaseController<TimeOff> {
    @Override
    protected Class<TimeOff> getClassModel() {
        return TimeOff.class;
    }

    @Override
    protected Property<Date> getTimestampProperty() {
        return TimeOff_Table.timestamp;
    }

    @Override
    protected Property<String> getIdProperty() {
        return TimeOff_Table.id;
    }

    @Override
    protected Property<Long> getTenantIdProperty() {
        return TimeOff_Table.tenantId;
    }
}
