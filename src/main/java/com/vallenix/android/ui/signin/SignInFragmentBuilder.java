/*
 * Creates a SignInFragment, or fills a caller's subclass instance, handing it this builder's
 * single, initially empty arguments Bundle.
 */
package com.vallenix.android.ui.signin;

import android.os.Bundle;

public final class SignInFragmentBuilder {
  private final Bundle mArguments;

  public SignInFragmentBuilder() {
    mArguments = new Bundle();
  }

  public SignInFragment build() {
    SignInFragment fragment = new SignInFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends SignInFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(SignInFragment fragment) {
  }
}
