/*
 * Names the four kinds of synced model with the one-letter codes Gson uses, and picks a kind from
 * a model instance.
 */
package com.vallenix.android.model.service.commons;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.model.DataBaseModel;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

public enum EntityType {

    @SerializedName("Y")
    FISCAL_YEAR,

    @SerializedName("J")
    JOB,

    @SerializedName("L")
    LEAVE_TYPE,

    @SerializedName("T")
    TIME_OFF;


    /**
     * Despite its name, the parameter is an instance, so its runtime type is tested against each
     * model class in turn; a null argument or any other model yields null.
     */
    public static <T extends DataBaseModel> EntityType fromClass(T clazz) {
        if (clazz instanceof FiscalYear)        return EntityType.FISCAL_YEAR;
        else if (clazz instanceof Job)          return EntityType.JOB;
        else if (clazz instanceof LeaveType)    return EntityType.LEAVE_TYPE;
        else if (clazz instanceof TimeOff)      return EntityType.TIME_OFF;
        else                                    return null;
    }
}
