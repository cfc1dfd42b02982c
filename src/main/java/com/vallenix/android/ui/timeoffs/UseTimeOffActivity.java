/*
 * Hosts the use-time-off screen: createFragment passes the required fiscal year, leave type and
 * session id to the fragment builder and adds timeOff through a separate setter, since that extra
 * may be absent; the toolbar shows a navigation icon.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class UseTimeOffActivity extends SingleFragmentWithToolbarActivity {
    LeaveType leaveType;
    TimeOff timeOff;
    FiscalYear fiscalYear;
    String sessionId;

    @Override
    protected BaseFragment createFragment() {
        return new UseTimeOffFragmentBuilder(fiscalYear, leaveType, sessionId).timeOff(timeOff).build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
}
