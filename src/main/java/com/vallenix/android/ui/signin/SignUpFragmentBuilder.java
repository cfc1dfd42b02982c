/*
 * Creates SignUpFragment instances carrying this builder's Bundle, which holds no entries.
 * build(F) attaches the same Bundle to a fragment supplied by the caller, and injectArguments does
 * nothing.
 */
package com.vallenix.android.ui.signin;

import android.os.Bundle;

public final class SignUpFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SignUpFragmentBuilder() {
  }

  public SignUpFragment build() {
    SignUpFragment fragment = new SignUpFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends SignUpFragment> F build(F in) {
    in.setArguments(mArguments);
    return in;
  }

  public static final void injectArguments(SignUpFragment fragment) {
  }
}
