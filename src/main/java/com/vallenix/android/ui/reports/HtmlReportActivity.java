/*
 * Shows the htmlString value as a single HTML fragment under a toolbar that has a navigation icon.
 */
package com.vallenix.android.ui.reports;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;
import com.vallenix.android.ui.common.HtmlFragmentBuilder;

public class HtmlReportActivity extends SingleFragmentWithToolbarActivity {

    String htmlString;

    /**
     * htmlString must already be filled, normally by the extra injector, before this builds the
     * fragment.
     */
    @Override
    protected BaseFragment createFragment() {
        return new HtmlFragmentBuilder(htmlString).build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
}
