/*
 * Collects the session id for a ChangePasswordFragment into an arguments Bundle, and
 * injectArguments copies it back into the fragment's sessionId field. ChangePasswordActivity uses
 * it for the standard screen by chaining sessionId() and then build().
 */
package com.vallenix.android.ui.profile.changepassword;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ChangePasswordFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  public ChangePasswordFragmentBuilder() {
    mArguments = new Bundle();
  }

  public ChangePasswordFragmentBuilder sessionId(String sessionId) {
    // A marker boolean records that sessionId() was called, so an explicit null can be told apart
    // from an absent argument. ParcelerArgsBundler stores the value under "sessionId".
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sessionId", true);
    bundler.put( "sessionId", sessionId, mArguments);
    return this;
  }

  public static final void injectArguments(ChangePasswordFragment fragment) {
    final Bundle args = fragment.getArguments();
    // Without the marker, sessionId is left as it is, which for a new fragment is null.
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sessionId")) {
        fragment.sessionId = (String) bundler.get("sessionId", args);
    }
  }

  /**
   * Create the {@link ChangePasswordFragment} using the previously provided arguments.
   */
  public ChangePasswordFragment build() {
    // The fragment receives this builder's mArguments as it stands when build() runs.
    ChangePasswordFragment fragment = new ChangePasswordFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the arguments previously provided to this builder on the given, already existing
   * {@link ChangePasswordFragment}.
   */
  public <F extends ChangePasswordFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
