/*
 * Hosts a single ChangeUserInfoFragment under a toolbar with a navigation icon, and hands it the
 * sessionId the activity received.
 */
package com.vallenix.android.ui.profile.changeuserinfo;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class ChangeUserInfoActivity extends SingleFragmentWithToolbarActivity {

    /**
     * Set from the launching intent's "sessionId" extra by the extra injector.
     */
    String sessionId;

    @Override
    protected BaseFragment createFragment() {
        return
        new ChangeUserInfoFragmentBuilder()
                .sessionId(sessionId)
                .build()
        ;
    }

    @Override
    protected boolean showNavigationIcon(){
        return true;
    }

}
