/*
 * Defines the two kinds of support message. Gson maps them to the JSON codes "F" and "T", and each
 * carries a label read from string resources when the class initializes.
 */
package com.vallenix.android.model;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

public enum SupportType {
    @SerializedName("F")FEEDBACK(TimeOffApplication.getContext().getString(R.string.flurry_feedback_given)),
    @SerializedName("T")SUPPORT(TimeOffApplication.getContext().getString(R.string.flurry_support_request));

    /**
     * An analytics label resolved once from resources per constant.
     */
    private final String supportTypeForFlurry;

    SupportType(String supportTypeForFlurry) {
        this.supportTypeForFlurry = supportTypeForFlurry;
    }

    public String getSupportTypeForFlurry() {
        return supportTypeForFlurry;
    }
}
