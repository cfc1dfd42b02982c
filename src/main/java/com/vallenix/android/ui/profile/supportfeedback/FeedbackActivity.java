/*
 * Hosts one FeedbackFragment below a toolbar that shows the navigation icon. Each createFragment
 * call makes a new fragment with an empty argument Bundle.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class FeedbackActivity extends SingleFragmentWithToolbarActivity {
    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected BaseFragment createFragment() {
        return new FeedbackFragmentBuilder().build();
    }
}
