/*
 * Binds DatabaseController to the FiscalYear table and adds getDefaultAccrual, which picks an
 * accrual for a fiscal year looked up by id.
 */
package com.vallenix.android.controller;

import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.FiscalYear_Table;
import com.vallenix.android.model.LeaveType;

import java.util.Date;

import javax.inject.Inject;

public class FiscalYearController extends DatabaseController<FiscalYear>  {

    /**
     * Injected by FiscalYearController_MembersInjector after the inherited session controller.
     */
    @Inject
    LeaveTypeController leaveTypeController;

    @Override
    protected Class<FiscalYear> getClassModel() {
        return FiscalYear.class;
    }

    @Override
    protected Property<Date> getTimestampProperty() {
        return FiscalYear_Table.timestamp;
    }

    @Override
    protected Property<String> getIdProperty() {
        return FiscalYear_Table.id;
    }

    @Override
    protected Property<Long> getTenantIdProperty() {
        return FiscalYear_Table.tenantId;
    }

    /**
     * Returns the accrual of the first leave type, in getLeaveTypes() order, whose
     * hasConfiguredAccruals is true. A new empty Accrual is returned when the id is null or
     * unknown, or when no leave type qualifies.
     */
    public Accrual getDefaultAccrual(String fiscalYearId) {
        FiscalYear fiscalYear = getEntity(fiscalYearId);
        if (fiscalYear == null) {
            return new Accrual();
        }

        return Stream.of(fiscalYear.getLeaveTypes())
        .filter(LeaveType :: hasConfiguredAccruals)
        .map(LeaveType :: getAccrual)
        .findFirst().orElse( new Accrual() );
    }
}
