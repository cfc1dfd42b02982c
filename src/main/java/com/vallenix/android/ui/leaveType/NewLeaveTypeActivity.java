/*
 * Hosts one NewLeaveTypeFragment under a toolbar with a navigation icon, handing it the sessionId
 * field that the extra injector assigns from the launching intent.
 */
package com.vallenix.android.ui.leaveType;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class NewLeaveTypeActivity extends
        SingleFragmentWithToolbarActivity {
    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    String sessionId;

    @Override
    protected BaseFragment createFragment() {
        return new NewLeaveTypeFragmentBuilder(sessionId).build();
    }
}
