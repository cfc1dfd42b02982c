/*
 * Hosts the open source licenses page as a single fragment under a toolbar, showing the navigation
 * icon and building the fragment through its builder with no arguments.
 */
package com.vallenix.android.ui.profile.about;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class OpenSourceLibrariesActivity extends SingleFragmentWithToolbarActivity {

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected BaseFragment createFragment() {
        return new OpenSourceLibrariesFragmentBuilder().build();
    }
}
