/*
 * Settings screen fragment that adds only its layout, fragment_settings, to the
 * ValidatableFragment base.
 */
package com.vallenix.android.ui;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.ValidatableFragment;

public class SettingsFragment extends ValidatableFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings;
    }
}
