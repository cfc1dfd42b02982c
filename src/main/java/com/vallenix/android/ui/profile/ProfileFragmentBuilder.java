/*
 * Creates ProfileFragment instances with an empty argument bundle, and build(F) attaches that same
 * bundle to a given fragment or subclass. The fragment takes no arguments, so injectArguments has
 * nothing to read.
 */
package com.vallenix.android.ui.profile;

import android.os.Bundle;

public final class ProfileFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ProfileFragmentBuilder() {
  }

  public ProfileFragment build() {
    ProfileFragment fragment = new ProfileFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends ProfileFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(ProfileFragment fragment) {
  }
}
