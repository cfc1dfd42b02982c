/*
 * Builds ReportsBaseFragment instances and attaches this builder's argument Bundle, which starts
 * empty and gets no entries here.
 */
package com.vallenix.android.ui.reports;

import android.os.Bundle;

public final class ReportsBaseFragmentBuilder {
    private final Bundle mArguments;

    public ReportsBaseFragmentBuilder() {
        mArguments = new Bundle();
    }

    public ReportsBaseFragment build() {
        ReportsBaseFragment reportsBaseFragment = new ReportsBaseFragment();
        reportsBaseFragment.setArguments(mArguments);
        return reportsBaseFragment;
    }

    public static final void injectArguments(ReportsBaseFragment fragment) {
    }

    /**
     * Attaches the same Bundle to an instance the caller made, which may be a subclass, and
     * returns that instance.
     */
    public <F extends ReportsBaseFragment> F build(F mInstance) {
        mInstance.setArguments(mArguments);
        return mInstance;
    }
}
