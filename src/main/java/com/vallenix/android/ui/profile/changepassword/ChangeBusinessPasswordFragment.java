/*
 * Extends the standard password-change screen with its own layout and two extra text fields,
 * domain and email, which it fills from the current session once the view exists. Validation and
 * saving are inherited unchanged.
 */
package com.vallenix.android.ui.profile.changepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.vallenix.android.R;

public class ChangeBusinessPasswordFragment extends ChangePasswordFragment {

    private EditText editTextDomain;
    private EditText editTextEmail;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_business_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editTextDomain = view.findViewById(R.id.change_password_domain);
        editTextEmail = view.findViewById(R.id.change_password_email);
        loadEmailAndDomainFields();
    }

    /**
     * Goes through getSession, which throws a RuntimeException when sessionId no longer maps to a
     * session, so opening this screen for a removed session fails here rather than leaving the
     * fields empty.
     */
    private void loadEmailAndDomainFields() {
        editTextDomain.setText(getSession().getDomain());
        editTextEmail.setText(getSession().getEmail());
    }
}
