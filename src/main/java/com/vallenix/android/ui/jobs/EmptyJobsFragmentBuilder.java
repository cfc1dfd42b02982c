/*
 * Creates EmptyJobsFragment instances with an arguments Bundle; the fragment takes no arguments,
 * so the Bundle stays empty and injectArguments has nothing to read.
 */
package com.vallenix.android.ui.jobs;

import android.os.Bundle;

@SuppressWarnings("unused")
public final class EmptyJobsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public EmptyJobsFragmentBuilder() {
  }

  public EmptyJobsFragment build() {
    EmptyJobsFragment fragment = new EmptyJobsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches this builder's Bundle to a fragment the caller supplies and returns it with its own
   * subclass type.
   */
  public <F extends EmptyJobsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(EmptyJobsFragment fragment) {
  }
}
