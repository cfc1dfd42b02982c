/*
 * Holds one tenant's settings and sync subscription state: Gson maps it from JSON, Parceler
 * carries it between Android components, and Lombok generates its accessors and equality.
 */
package com.vallenix.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;

import org.parceler.Parcel;

@Data
@Parcel
public class Tenant {
    public static final long PERSONAL_TENANT_ID = 1;


    long tenantId;

    @SerializedName("default")
    boolean isDefault;

    String tenantAlias;

    TenantType tenantType;

    /**
     * No getter is generated for this field, so isSyncEnabled is the only read accessor.
     */
    @Getter(AccessLevel.NONE)
    boolean sync;

    public boolean isSyncEnabled() {
        return sync;
    }

    /**
     * Both checks return false when no expiry is set, and both also return false when the expiry
     * equals the current millisecond.
     */
    public boolean canSync() {
        return syncExpires != null && syncExpires.getTime() > Calendar.getInstance().getTimeInMillis();
    }

    public boolean isSyncExpired() {
        return syncExpires != null && syncExpires.getTime() < Calendar.getInstance().getTimeInMillis();
    }

    Date syncExpires;

    boolean syncTrialUsed;

    @SerializedName("sync_trial_enabled")
    boolean isUsingSyncTrialTime;

}
