/*
 * Makes ReportsGenerationFragment instances with an empty arguments Bundle. build() creates the
 * fragment, and build(F) sets the same Bundle on an instance the caller made. Fragments built by
 * one builder share that Bundle object.
 */
package com.vallenix.android.ui.reports;

import android.os.Bundle;

public final class ReportsGenerationFragmentBuilder {
    private final Bundle mArguments;

    /**
     * The fragment takes no arguments; its job arrives through setJob.
     */
    public ReportsGenerationFragmentBuilder() {
        mArguments = new Bundle();
    }

    public ReportsGenerationFragment build() {
        ReportsGenerationFragment reportsGenerationFragment = new ReportsGenerationFragment();
        reportsGenerationFragment.setArguments(mArguments);
        return reportsGenerationFragment;
    }

    /**
     * There is nothing to read back, so it leaves the fragment unchanged.
     */
    public static final void injectArguments(ReportsGenerationFragment fragment) {
    }

    public <F extends ReportsGenerationFragment> F build(F mInstance) {
        mInstance.setArguments(mArguments);
        return mInstance;
    }
}
