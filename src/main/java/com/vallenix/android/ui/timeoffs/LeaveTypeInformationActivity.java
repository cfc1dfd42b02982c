/*
 * Activity hosting a single LeaveTypeInformationFragment built from launch extras that the extra
 * injector writes into its fields.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class LeaveTypeInformationActivity extends SingleFragmentWithToolbarActivity {

    /**
     * Package-visible so the extra injector can assign it; the last two fields stay null when
     * their optional extras are absent.
     */
    FiscalYear fiscalYear;

    Job job;

    LeaveType leaveType;

    TimeOff timeOffAcceptedRejected;

    Boolean comesFromAcceptRejectNotification;

    @Override
    protected BaseFragment createFragment() {
        // timeOffAcceptedRejected is passed on as the fragment argument named timeOffStateChanged.
        return new LeaveTypeInformationFragmentBuilder(fiscalYear, job, leaveType)
                .timeOffStateChanged(timeOffAcceptedRejected)
                .comesFromAcceptRejectNotification(comesFromAcceptRejectNotification)
                .build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

}
