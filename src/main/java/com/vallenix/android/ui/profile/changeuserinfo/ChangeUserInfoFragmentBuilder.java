/*
 * Stores a session id in a fragment arguments bundle and reads it back. sessionId writes a
 * presence flag and the value through ParcelerArgsBundler, the build methods attach the bundle,
 * and injectArguments copies the value into the fragment only when the flag is set.
 */
package com.vallenix.android.ui.profile.changeuserinfo;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ChangeUserInfoFragmentBuilder {

  /**
   * Both build methods hand this same bundle instance to setArguments.
   */
  private final Bundle mArguments = new Bundle();

  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public ChangeUserInfoFragmentBuilder sessionId(String sessionId) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sessionId", true);
    bundler.put("sessionId", sessionId, mArguments);
    return this;
  }

  @SuppressWarnings("unchecked")
  public static final void injectArguments(ChangeUserInfoFragment fragment) {
    // The fragment must already have arguments, as build sets them; with null arguments the
    // getBoolean call below throws.
    Bundle args = fragment.getArguments();
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sessionId")) {
      fragment.sessionId = (String) bundler.get("sessionId", args);
    }
  }


  public ChangeUserInfoFragment build() {
    ChangeUserInfoFragment fragment = new ChangeUserInfoFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends ChangeUserInfoFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
