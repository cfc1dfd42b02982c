/*
 * Creates SupportFragment instances with an empty argument Bundle. build(F) attaches that same
 * Bundle to an instance the caller supplies. injectArguments has an empty body.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import android.os.Bundle;

public final class SupportFragmentBuilder {
  private final Bundle mArguments;

  public SupportFragmentBuilder() {
    mArguments = new Bundle();
  }

  public SupportFragment build() {
    SupportFragment fragment = new SupportFragment();
    fragment.setArguments(mArguments);

    return fragment;
  }

  public <F extends SupportFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }

  public static final void injectArguments(SupportFragment f) {}
}
