/*
 * Carries the inputs for one calculation: fiscal year, leave type, a day and the hire date.
 */
package com.vallenix.calculations.model;

import lombok.Builder;
import lombok.Data;

import java.util.Date;

@Builder
@Data
public class CalculationEntityRequest{
    FiscalYear fiscalYear;
    LeaveType leaveType;
    DateWithoutTime date;
    Date hireDate;
}
