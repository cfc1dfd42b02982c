/*
 * Hosts the request-time-off screen: its four fields are filled from the intent extras,
 * createFragment passes them into the arguments of a new RequestTimeOffFragment, and the toolbar
 * shows a navigation icon.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class RequestTimeOffActivity extends SingleFragmentWithToolbarActivity {
    FiscalYear fiscalYear;
    LeaveType leaveType;
    TimeOff timeOff;
    Boolean creationMode;


    @Override
    protected BaseFragment createFragment() {
        return new RequestTimeOffFragmentBuilder(creationMode, fiscalYear, leaveType, timeOff).build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
}
