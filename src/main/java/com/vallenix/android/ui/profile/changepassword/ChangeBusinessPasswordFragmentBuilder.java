/*
 * Collects the session id for a ChangeBusinessPasswordFragment into an arguments Bundle, and later
 * copies it back into the fragment's sessionId field. Callers chain sessionId() and then build();
 * injectArguments reads the value back out of the fragment's arguments.
 */
package com.vallenix.android.ui.profile.changepassword;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ChangeBusinessPasswordFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  public ChangeBusinessPasswordFragmentBuilder() {
    mArguments = new Bundle();
  }

  public ChangeBusinessPasswordFragmentBuilder sessionId(String sessionId) {
    // A boolean marker under a separate key records that sessionId() was called, so an explicit
    // null can be told apart from an absent argument. ParcelerArgsBundler stores the value itself
    // under "sessionId".
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sessionId", true);
    bundler.put( "sessionId", sessionId, mArguments);
    return this;
  }

  public static final void injectArguments(ChangeBusinessPasswordFragment fragment) {
    final Bundle args = fragment.getArguments();
    // Without the marker the field is left as it is, so a fragment built without calling
    // sessionId() keeps a null session id.
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sessionId")) {
        fragment.sessionId = (String) bundler.get("sessionId", args);
    }
  }

  /**
   * Create the {@link ChangeBusinessPasswordFragment} using the previously provided arguments.
   */
  public ChangeBusinessPasswordFragment build() {
    // Both build methods attach this builder's mArguments, so the fragment receives whatever
    // sessionId() put there before this call.
    ChangeBusinessPasswordFragment fragment = new ChangeBusinessPasswordFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the arguments previously provided to this builder on the given, already existing
   * {@link ChangeBusinessPasswordFragment}.
   */
  public <F extends ChangeBusinessPasswordFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
