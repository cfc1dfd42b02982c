/*
 * Describes one time-off entry with its dates, duration, status and leave type. Its date checks
 * compare start or end with the current day at day precision.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;
import com.vallenix.calculations.helper.DateUtils;
import com.vallenix.calculations.helper.ObjectUtils;

import java.util.Calendar;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@AllArgsConstructor
public class TimeOff {

    double duration;

    DateWithoutTime end;

    TimePeriod increments;

    String notes;

    String refId;

    DateWithoutTime start;

    TimeOffStatus status;

    String title;

    LeaveType leaveType;

    /**
     * Gson reads and writes this field under the JSON key leave_type_entity_id.
     */
    @SerializedName("leave_type_entity_id")
    String serviceRelatedLeaveTypeId;
    
    public TimeOff() {
        
    }
    
    /**
     * True only when end falls on a day before today, so an entry ending today still counts as
     * unused.
     */
    public boolean alreadyUsed(){
        Date date = new Date();
        return DateUtils.truncatedCompareTo(end, date, Calendar.DAY_OF_MONTH) < 0;
    }

    /**
     * True only when start is a later day than today.
     */
    public boolean toBeUsedInTheFuture() {
        Date date = new Date();
        return DateUtils.truncatedCompareTo(start, date, Calendar.DAY_OF_MONTH) > 0;
    }

    public boolean isApproved() {
        return ObjectUtils.equals(getStatus(), TimeOffStatus.APPROVED);
    }
}
