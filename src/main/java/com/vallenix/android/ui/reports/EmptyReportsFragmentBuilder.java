/*
 * Builds EmptyReportsFragment instances and attaches this builder's argument Bundle to each one.
 * The Bundle starts empty and nothing here adds to it.
 */
package com.vallenix.android.ui.reports;

import android.os.Bundle;

public final class EmptyReportsFragmentBuilder {
    private final Bundle mArguments;

    public EmptyReportsFragmentBuilder() {
        mArguments = new Bundle();
    }

    public EmptyReportsFragment build() {
        EmptyReportsFragment emptyReportsFragment = new EmptyReportsFragment();
        emptyReportsFragment.setArguments(mArguments);
        return emptyReportsFragment;
    }

    public static final void injectArguments(EmptyReportsFragment fragment) {
    }

    /**
     * Attaches the same Bundle to an instance the caller made, which may be a subclass; every
     * fragment built by one builder shares that single Bundle object.
     */
    public <F extends EmptyReportsFragment> F build(F mInstance) {
        mInstance.setArguments(mArguments);
        return mInstance;
    }
}
