/*
 * Packs a Rollover into a fragment argument Bundle and reads it back into
 * AccrualsMaxAccruedTimePageFragment. The constructor stores a boolean presence marker and the
 * value through a Parceler-based bundler. injectArguments requires both the Bundle and the marker
 * before setting the field. Both build methods attach the builder's Bundle to the fragment.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.vallenix.android.model.Rollover;

public final class AccrualsMaxAccruedTimePageFragmentBuilder {
  private static final com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();

  private final Bundle mArguments;

  public AccrualsMaxAccruedTimePageFragmentBuilder(Rollover rollover) {
    mArguments = new Bundle();
    // The marker is set regardless of the value, so a null rollover still counts as supplied.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover", true);
    bundler.put("rollover", rollover, mArguments);
  }

  public static AccrualsMaxAccruedTimePageFragment newAccrualsMaxAccruedTimePageFragment(
      Rollover rollover) {
    return new AccrualsMaxAccruedTimePageFragmentBuilder(rollover).build();
  }

  /**
   * Injects the arguments into the fields annotated with {@link Arg} in the fragment {@link AccrualsMaxAccruedTimePageFragment}
   */
  public static final void injectArguments(AccrualsMaxAccruedTimePageFragment fragment) {
    Bundle arguments = fragment.getArguments();
    // Throws IllegalStateException when arguments are absent or lack the marker; otherwise the
    // field is restored through the bundler.
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!arguments.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover")) {
      throw new IllegalStateException("required argument rollover is not set");
    }
    fragment.rollover = bundler.get("rollover", arguments);
  }

  @SuppressWarnings("unchecked")
  public AccrualsMaxAccruedTimePageFragment build() {
    AccrualsMaxAccruedTimePageFragment fragment = new AccrualsMaxAccruedTimePageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @SuppressWarnings("unchecked")
  public <F extends AccrualsMaxAccruedTimePageFragment> F build(F baseFragment) {
    F fragment = baseFragment;
    fragment.setArguments(mArguments);
    return fragment;
  }
}
