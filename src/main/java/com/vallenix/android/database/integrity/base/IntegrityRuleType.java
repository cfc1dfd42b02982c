/*
 * Catalogue of integrity rules, each with a localized rule description, a localized error
 * description and a numeric error code.
 */
package com.vallenix.android.database.integrity.base;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

import lombok.Getter;

@Getter
public enum IntegrityRuleType {

    /**
     * Strings are read from the application context when the enum class is initialized. That
     * context must be set before any constant is first used, and the strings then stay fixed even
     * if the locale changes.
     */
    UNIQUE_FISCAL_YEAR(TimeOffApplication.getContext().getString(R.string.unique_fy_rule_description), TimeOffApplication.getContext().getString(R.string.unique_fy_error_description), 990),
    CONSECUTIVE_FISCAL_YEAR(TimeOffApplication.getContext().getString(R.string.consecutive_fy_rule_description), TimeOffApplication.getContext().getString(R.string.consecutive_fy_error_description), 991),
    TIME_OFF_BELONGS_TO_FISCAL_YEAR(TimeOffApplication.getContext().getString(R.string.time_off_belongs_fy_rule_description), TimeOffApplication.getContext().getString(R.string.time_off_belongs_fy_error_description), 993),
    FISCAL_YEAR_BELONGS_TO_JOB(TimeOffApplication.getContext().getString(R.string.fy_belongs_to_job_rule_description), TimeOffApplication.getContext().getString(R.string.fy_belongs_to_job_error_description), 994),
    ;

    private String description;
    private String errorDescription;
    /**
     * Codes 990, 991, 993 and 994 are the codes IntegrityError reports.
     */
    private int errorCode;

    IntegrityRuleType(final String description, final String errorDescription, final int errorCode) {
        this.description = description;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
    }

}
