/*
 * Holds one time-off entry: its date range, duration, status, tenant and leave type, persisted
 * through DataBaseModel and sent as JSON. The leave type is resolved lazily by
 * getAssociatedLeaveType, and prepareModelToSend calls it to fill serviceRelatedLeaveTypeId before
 * sending. The use status is worked out by comparing start and end with today's date.
 */
package com.vallenix.android.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.ui.timeoffs.TimeOffUseStatus;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.parceler.Parcel;
import org.parceler.Transient;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import timber.log.Timber;

@Data
@Builder
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Parcel
public class TimeOff extends DataBaseModel {

    double duration;

    DateWithoutTime end;

    TimeUnit increments;

    String notes;

    String refId;

    DateWithoutTime start;

    TimeOffStatus status;

    String title;

    /**
     * Both the builder default and the no-arg constructor start at the personal tenant; only the
     * all-args constructor sets it explicitly.
     */
    @Builder.Default
    @GsonExclude
    long tenantId = Tenant.PERSONAL_TENANT_ID;

    /**
     * Kept out of parcels, JSON, equality and toString, and recovered from the database on demand
     * instead.
     */
    @GsonExclude
    @Transient
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    LeaveType leaveType;

    @SerializedName("leave_type_entity_id")
    String serviceRelatedLeaveTypeId;

    public TimeOff() {
        this.tenantId = Tenant.PERSONAL_TENANT_ID;
    }

    public LeaveType getAssociatedLeaveType() {

        // Uses the cached leaveType if set; otherwise it reloads this TimeOff's row by id and
        // takes that row's leave type. The found type is then loaded through BaseModel.load, and
        // the result, possibly null, is cached on this object.
        LeaveType type = Optional.ofNullable(leaveType)
                .or(() -> {
                    TimeOff to = SQLite.select()
                            .from(TimeOff.class)
                            .where(TimeOff_Table.id.eq(this.id))
                            .querySingle();

                     if(to == null || to.getLeaveType() == null){
                         Timber.e("The related leave type cannot be null, timeOffId='%s'", this.getId());
                         return Optional.empty();
                     }

                    return Optional.of(to.getLeaveType());
                })
                .executeIfPresent(BaseModel::load)
                .orElse(null);

        this.setLeaveType(type);
        return type;
    }

    public TimeOffUseStatus getCurrentUseStatus(){
        // The checks run in order: an end before today gives RECORDED, then a start after today
        // gives RESERVED, and anything else gives USING, for example a start today with an end
        // tomorrow.
        if(alreadyUsed())
            return TimeOffUseStatus.RECORDED;
        else if(toBeUsedInTheFuture())
            return TimeOffUseStatus.RESERVED;
        else
            return TimeOffUseStatus.USING;
    }

    public boolean alreadyUsed() {
        Date today = new Date();
        // Compares by calendar day only, so an entry that ends today does not count as used yet.
        return DateUtils.truncatedCompareTo(end, today, Calendar.DATE) < 0;
    }

    public boolean toBeUsedInTheFuture() {
        Date today = new Date();
        return DateUtils.truncatedCompareTo(start, today, Calendar.DATE) > 0;
    }

    @Override
    public TimeOff prepareModelToSend(boolean newModel) {
        super.prepareModelToSend(newModel);

        this.serviceRelatedLeaveTypeId = this.getAssociatedLeaveType().getId();

        // A null refId is sent as an empty string.
        this.refId = this.refId == null ? "" : this.refId;

        return this;
    }

    public boolean isApproved() {
        return Objects.equals(getStatus(), TimeOffStatus.APPROVED);
    }

}
