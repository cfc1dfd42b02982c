package com.vallenix.android.ui;

import android.os.Bundle;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.BaseAppCompatActivity;

/**
 * Hosts SettingsFragment; it takes no extras.
 */
public class SettingsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SettingsFragmentBuilder().build())
                    .commit();
        }
    }
}
