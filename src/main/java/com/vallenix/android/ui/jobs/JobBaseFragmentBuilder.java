/*
 * Creates JobBaseFragment instances with an empty arguments Bundle because the fragment declares
 * no arguments, so injectArguments does nothing; the generic build keeps a subclass's static type.
 */
package com.vallenix.android.ui.jobs;

import android.os.Bundle;

@SuppressWarnings("unused")
public final class JobBaseFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public JobBaseFragmentBuilder() {
  }

  public JobBaseFragment build() {
    JobBaseFragment fragment = new JobBaseFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends JobBaseFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(JobBaseFragment fragment) {
  }
}
