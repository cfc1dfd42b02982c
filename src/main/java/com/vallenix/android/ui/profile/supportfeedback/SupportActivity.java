/*
 * Hosts one SupportFragment below a toolbar that shows the navigation icon. Each createFragment
 * call makes a new fragment with an empty argument Bundle.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class SupportActivity extends SingleFragmentWithToolbarActivity {

    @Override
    protected BaseFragment createFragment() {
        return new SupportFragmentBuilder().build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

}
