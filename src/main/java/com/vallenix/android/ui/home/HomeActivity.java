/*
 * Tabbed screen with no navigation icon. Its single fragment is a HomeFragment whose arguments
 * come from the four fields filled by HomeActivity$$ExtraInjector.
 */
package com.vallenix.android.ui.home;

import com.vallenix.android.model.Job;
import com.vallenix.android.ui.base.AbstractTabbedActivity;
import com.vallenix.android.ui.base.BaseFragment;

public class HomeActivity extends AbstractTabbedActivity {

    Job job;

    Boolean needsToSyncFromPush;

    String timeOffStateChangedId;

    Integer tabSelected;

    @Override
    protected boolean showNavigationIcon(){
        return false;
    }

    @Override
    protected BaseFragment createFragment(){
        // Passes null fields through unchanged. The activity's job extra becomes the fragment's
        // jobToEdit argument.
        return new HomeFragmentBuilder()
                .jobToEdit(job)
                .needsToSyncFromPush(needsToSyncFromPush)
                .timeOffStateChangedId(timeOffStateChangedId)
                .tabSelected(tabSelected)
                .build();
    }
}
