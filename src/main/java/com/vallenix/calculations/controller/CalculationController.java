/*
 * Computes leave type balances and builds the next fiscal year from the current one.
 * performLeaveTypeCalculations hands a request's date, hire date and fiscal year to the leave
 * type's own calculation. createNewFiscalYear copies the fiscal year settings with a start one
 * year later. For each leave type it runs that calculation as of the new start to set rollover or
 * borrowed time, carries over time offs that reach into the new year, and moves accrual expiration
 * and bulk allotment settings forward. The new year is then serialized with the shared Gson
 * parser.
 */
package com.vallenix.calculations.controller;

import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;
import com.vallenix.calculations.helper.DateUtils;
import com.vallenix.calculations.helper.gson.GsonHelper;
import com.vallenix.calculations.model.Accrual;
import com.vallenix.calculations.model.AvailabilityDate;
import com.vallenix.calculations.model.CalculationEntityRequest;
import com.vallenix.calculations.model.CalculationsResult;
import com.vallenix.calculations.model.DateWithoutTime;
import com.vallenix.calculations.model.Expiration;
import com.vallenix.calculations.model.ExpirationMode;
import com.vallenix.calculations.model.FiscalYear;
import com.vallenix.calculations.model.LeaveType;
import com.vallenix.calculations.model.Rollover;
import com.vallenix.calculations.model.TimeAmount;
import com.vallenix.calculations.model.TimeOff;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import lombok.NonNull;

public class CalculationController {

    public static CalculationsResult performLeaveTypeCalculations(final CalculationEntityRequest calculationEntityRequest) {
        // Throws NullPointerException if the request has no leave type; Calculations catches that
        // and sends an error response.
        return calculationEntityRequest.getLeaveType().performCalculations(calculationEntityRequest.getDate(), calculationEntityRequest.getHireDate(), calculationEntityRequest.getFiscalYear());
    }

    public static String createNewFiscalYear(@NonNull final CalculationEntityRequest calculationEntityRequest) {
        final FiscalYear newFiscalYear = getNewFiscalYear(calculationEntityRequest);
        return GsonHelper.getCommonParser().toJson(newFiscalYear);
    }

    /**
     * Only the request's fiscal year and hire date are read here; its date and leave type are
     * ignored.
     */
    public static FiscalYear getNewFiscalYear(@NonNull final CalculationEntityRequest calculationEntityRequest) {
        final FiscalYear previousFiscalYear = calculationEntityRequest.getFiscalYear();
        final FiscalYear newFiscalYear =
                FiscalYear.builder()
                        .hoursPerDay(previousFiscalYear.getHoursPerDay())
                        .increments(previousFiscalYear.getIncrements())
                        .isWorkWeekends(previousFiscalYear.isWorkWeekends())
                        .startOfFiscalYear(new DateWithoutTime(DateUtils.addYears(previousFiscalYear.getStartOfFiscalYear(), 1)))
                        .build();
        // When the request has no hire date, the previous fiscal year's start is used as the hire
        // date for every leave type.
        addLeaveTypesToNewFiscalYear(previousFiscalYear, newFiscalYear, calculationEntityRequest.getHireDate() == null ? previousFiscalYear.getStartOfFiscalYear() : calculationEntityRequest.getHireDate());
        return newFiscalYear;
    }

    private static void addLeaveTypesToNewFiscalYear(@NonNull final FiscalYear fiscalYearToCopy, @NonNull final FiscalYear fiscalYearToCreate, final Date hireDate) {

        // The list is replaced first, so copied leave types are appended in the same order as the
        // old fiscal year's list.
        fiscalYearToCreate.setLeaveTypes(new ArrayList<>());

        Stream.of(fiscalYearToCopy.getLeaveTypes()).forEach(new Consumer<LeaveType>() {
            @Override
            public void accept(LeaveType leaveType) {
                // Remaining and borrowed come from evaluating the old fiscal year, with this leave
                // type, at the new year's start date.
                final CalculationsResult result = performLeaveTypeCalculations(CalculationEntityRequest.builder()
                        .date(fiscalYearToCreate.getStartOfFiscalYear())
                        .leaveType(leaveType)
                        .fiscalYear(fiscalYearToCopy)
                        .hireDate(hireDate)
                        .build());

                // Name, display order, increments and accrual carry over. Allotment, available,
                // remaining and used start at zero, and rollover is off.
                final LeaveType leaveTypeToCreate =
                        LeaveType.builder()
                                .accrual(leaveType.getAccrual())
                                .allotment(0.0)
                                .available(0.0)
                                .displayOrder(leaveType.getDisplayOrder())
                                .increments(leaveType.getIncrements())
                                .isRollover(false)
                                .name(leaveType.getName())
                                .remaining(0.0)
                                .used(0.0)
                                .build();

                // The leave type is added before its time offs and balances are set; the list
                // holds the same object, so the later setters are reflected in it.
                fiscalYearToCreate.getLeaveTypes().add(leaveTypeToCreate);
                leaveTypeToCreate.setTimeOffs(new ArrayList<>());
                // keep only time offs that start or end on or after the new fiscal year start
                Stream.of(leaveType.getTimeOffs()).filter(new Predicate<TimeOff>() {
                    @Override
                    public boolean test(TimeOff t) {
                        return DateUtils.truncatedCompareTo(fiscalYearToCreate.getStartOfFiscalYear(), t.getStart(), Calendar.DAY_OF_MONTH) <= 0 || DateUtils.truncatedCompareTo(fiscalYearToCreate.getStartOfFiscalYear(), t.getEnd(), Calendar.DAY_OF_MONTH) <= 0;
                    }
                }).forEach(new Consumer<TimeOff>() {
                    @Override
                    public void accept(TimeOff timeOff) {
                        // The same TimeOff instances end up in both the old and the new leave
                        // type.
                        leaveTypeToCreate.getTimeOffs().add(timeOff);
                    }
                });
                // A negative remaining balance is carried as borrowed time with nothing rolled
                // over. Zero or positive remaining takes the rollover branch and clears borrowed.
                if (result.getRemaining() < 0) {
                    leaveTypeToCreate.setBorrowed(result.getBorrowed());
                    leaveTypeToCreate.setRollFromLast(0.0);
                } else {
                    final double remaining = result.getRemaining();
                    final double hoursPerDay = fiscalYearToCopy.getHoursPerDay();
                    final Accrual leaveTypeToCreateAccrual = leaveTypeToCreate.getAccrual();
                    // rolloverTime receives remaining in the calculation's unit and the old year's
                    // hours per day, and its result is converted to the new leave type's
                    // increments. Without an accrual, nothing rolls over.
                    final double rollFromLast = (leaveTypeToCreateAccrual != null ? leaveTypeToCreateAccrual.rolloverTime(new TimeAmount(remaining, result.getUnit()), hoursPerDay).convertToUnit(leaveTypeToCreate.getIncrements(), hoursPerDay).getAmount() : 0.0);
                    leaveTypeToCreate.setRollFromLast(rollFromLast);
                    leaveTypeToCreate.setBorrowed(0.0);
                }
                // Accrual dates are moved to the new start only after the rollover amount above
                // has been computed with the unadjusted accrual.
                configureAccrualForLeaveType(leaveTypeToCreate, fiscalYearToCreate.getStartOfFiscalYear());
            }
        });
    }

    private static void configureAccrualForLeaveType(@NonNull final LeaveType leaveTypeToCreate, @NonNull final Date nextYearFiscalYearStart) {
        final Accrual accrual = leaveTypeToCreate.getAccrual();
        if (accrual != null) {
            configureRolloverForAccrual(accrual, nextYearFiscalYearStart);
            configureBulkAllotmentForAccrual(accrual, nextYearFiscalYearStart);
        }
    }

    /**
     * Only an existing expiration is changed, and it is replaced rather than edited. DATE mode
     * moves a date that lies before the new start forward by one year, FISCAL_YEAR mode sets it to
     * the new start, and other modes are left as they are.
     */
    private static void configureRolloverForAccrual(@NonNull Accrual accrual, Date nextYearFiscalYearStart) {
        if (accrual.getRollover() != null) {
            final Rollover rollover = accrual.getRollover();
            if (rollover.getExpiration() != null) {
                final ExpirationMode mode = rollover.getExpiration().getMode();
                if (Objects.equals(mode, ExpirationMode.DATE)) {
                    final DateWithoutTime rolloverExpirationDate = rollover.getExpiration().getDate();
                    // The date moves forward by a single year, so a date lying more than a year
                    // before the new start is still before it afterwards.
                    if (DateUtils.truncatedCompareTo(rolloverExpirationDate, nextYearFiscalYearStart, Calendar.DAY_OF_MONTH) < 0) {
                        rollover.setExpiration(new Expiration(mode, new DateWithoutTime(DateUtils.addYears(rolloverExpirationDate, 1))));
                    }
                } else if (Objects.equals(mode, ExpirationMode.FISCAL_YEAR)) {
                    // The expiration date becomes the new fiscal year start, whatever its previous
                    // value.
                    rollover.setExpiration(new Expiration(mode, new DateWithoutTime(nextYearFiscalYearStart)));
                }
            }
        }
    }

    /**
     * When the availability date falls before the new start, the bulk amount is set to zero in the
     * same unit. The availability date itself is left unchanged, and an accrual without a date or
     * bulk amount is not touched.
     */
    private static void configureBulkAllotmentForAccrual(@NonNull Accrual accrual, Date nextYearFiscalYearStart) {
        if (accrual.getAvailability() != null) {
            final AvailabilityDate availabilityDate = accrual.getAvailability();
            if (availabilityDate.getDate() != null) {
                if (DateUtils.truncatedCompareTo(availabilityDate.getDate(), nextYearFiscalYearStart, Calendar.DAY_OF_MONTH) < 0) {
                    if (availabilityDate.getBulk() != null) {
                        availabilityDate.setBulk(new TimeAmount(0.0, availabilityDate.getBulk().getUnit()));
                    }
                }
            }
        }
    }

}
