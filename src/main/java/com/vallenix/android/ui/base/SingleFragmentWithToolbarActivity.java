/*
 * Single-fragment activity whose layout includes a toolbar. The toolbar is looked up after the
 * superclass has set that layout, loses its navigation icon unless showNavigationIcon is
 * overridden to return true, and becomes the support action bar.
 */
package com.vallenix.android.ui.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import com.vallenix.android.R;

public abstract class SingleFragmentWithToolbarActivity extends SingleFragmentActivity {
    protected Toolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_with_toolbar;
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate, which calls setContentView; before that, findViewById
        // returns null.
        toolbar = findViewById(R.id.toolbar);
        if (!showNavigationIcon()) {
            toolbar.setNavigationIcon(null);
        }
        setSupportActionBar(toolbar);
    }

    protected boolean showNavigationIcon() {
        return false;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
