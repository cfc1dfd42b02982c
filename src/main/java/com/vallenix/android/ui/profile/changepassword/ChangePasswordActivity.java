/*
 * Hosts the password-change screen. It picks the business or the standard fragment from the
 * isBusinessAccount extra and passes the sessionId extra on to that fragment as an argument.
 */
package com.vallenix.android.ui.profile.changepassword;

import android.os.Bundle;

import com.f2prateek.dart.Dart;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class ChangePasswordActivity extends SingleFragmentWithToolbarActivity {

    Boolean isBusinessAccount;
    String sessionId;

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected BaseFragment createFragment() {
        // Boolean.TRUE.equals makes a null flag, as when the extra was never set, choose the
        // standard fragment instead of failing on unboxing.
        if (Boolean.TRUE.equals(isBusinessAccount))
            return new ChangeBusinessPasswordFragmentBuilder().sessionId(sessionId).build();
        return new ChangePasswordFragmentBuilder().sessionId(sessionId).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, so both fields already hold their values
        // while the base class runs.
        Dart.inject(this);
        super.onCreate(savedInstanceState);
    }
}
