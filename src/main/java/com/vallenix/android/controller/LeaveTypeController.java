/*
 * Binds DatabaseController to the LeaveType table and adds a bulk recalculation of all stored
 * leave types.
 */
package com.vallenix.android.controller;

import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveType_Table;

import java.util.Date;

/**
 * Controller for Leave Types.
 */
public class LeaveTypeController extends DatabaseController<LeaveType> {

    @Override
    protected Class<LeaveType> getClassModel() {
        return LeaveType.class;
    }

    @Override
    protected Property<Date> getTimestampProperty() {
        return LeaveType_Table.timestamp;
    }

    @Override
    protected Property<String> getIdProperty() {
        return LeaveType_Table.id;
    }

    @Override
    protected Property<Long> getTenantIdProperty() {
        return LeaveType_Table.tenantId;
    }

    /**
     * Runs updateCalculations on every LeaveType row of all tenants, passing the flag through.
     * Only rows for which it returned true are saved with update(false); the others are not
     * written.
     */
    public void updateCalculations(boolean updateLastUsedDate) {
        Stream.of(getEntities())
                .filter(leaveType -> leaveType.updateCalculations(updateLastUsedDate))
                .forEach(leaveType -> leaveType.update(false));
    }

}
