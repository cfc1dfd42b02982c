/*
 * Hosts AddAccountFragment under a toolbar with the navigation icon shown and passes
 * continueToHomeAllowed into the fragment's arguments. The field is package-private so the extra
 * injector in this package can assign it; if it is still unassigned, it is false.
 */
package com.vallenix.android.ui.profile.addaccount;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class AddAccountActivity extends SingleFragmentWithToolbarActivity {

    boolean continueToHomeAllowed;

    @Override
    protected BaseFragment createFragment() {
        return new AddAccountFragmentBuilder()
                .continueToHomeAllowed(continueToHomeAllowed)
                .build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
}
