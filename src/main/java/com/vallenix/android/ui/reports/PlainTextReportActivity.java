/*
 * Shows the plainTextString value as a single plain-text fragment under a toolbar that has a
 * navigation icon.
 */
package com.vallenix.android.ui.reports;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;
import com.vallenix.android.ui.common.PlainTextFragmentBuilder;

public class PlainTextReportActivity extends SingleFragmentWithToolbarActivity {

    String plainTextString;

    /**
     * plainTextString must already be filled, normally by the extra injector, before this builds
     * the fragment.
     */
    @Override
    protected BaseFragment createFragment() {
        return new PlainTextFragmentBuilder(plainTextString).build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
}
