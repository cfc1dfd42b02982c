package com.vallenix.android.ui.reports;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.BaseFragment;

/**
 * Shown by ReportsBaseFragment while the user has no job, so there is nothing to report on.
 */
public class EmptyReportsFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_empty_reports;
    }
}
