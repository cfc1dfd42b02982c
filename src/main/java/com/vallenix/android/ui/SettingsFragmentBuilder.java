/*
 * Builds SettingsFragment instances with an argument Bundle, and this builder adds no arguments to
 * it.
 */
package com.vallenix.android.ui;

import android.os.Bundle;

public final class SettingsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  @SuppressWarnings("unchecked")
  public static final void injectArguments(SettingsFragment f) {
  }

  public SettingsFragment build() {
    SettingsFragment fragment = new SettingsFragment();

    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Both build methods attach the same Bundle instance, so fragments built from one builder share
   * their arguments.
   */
  public <F extends SettingsFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
