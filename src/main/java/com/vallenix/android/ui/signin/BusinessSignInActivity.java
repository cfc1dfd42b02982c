/*
 * Hosts one BusinessSignInFragment under a toolbar with a navigation icon, and passes the domain
 * and email held here into that fragment's arguments.
 */
package com.vallenix.android.ui.signin;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class BusinessSignInActivity extends SingleFragmentWithToolbarActivity {
    /**
     * Stays null when the matching extra was not supplied.
     */
    String domain;
    String email;

    @Override
    protected BaseFragment createFragment() {
        return new BusinessSignInFragmentBuilder()
            .domain(domain)
            .email(email)
            .build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
}
