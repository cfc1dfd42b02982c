/*
 * Builds AccrualsRolloverMaximumTimePageFragment instances with a Rollover stored in their
 * argument Bundle, and reads it back through injectArguments. A boolean marker key records that
 * the argument was supplied, and a shared ParcelerArgsBundler stores the Rollover under
 * "rollover".
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Rollover;

public final class AccrualsRolloverMaximumTimePageFragmentBuilder {
  private final Bundle mArguments;

  /**
   * A single static bundler is shared by all builders and by injectArguments, so writing and
   * reading use the same format.
   */
  private static final ParcelerArgsBundler rolloverBundler = new ParcelerArgsBundler();

  public AccrualsRolloverMaximumTimePageFragmentBuilder(Rollover rollover) {
    mArguments = new Bundle();
    // The marker is always written, so injectArguments treats the argument as set no matter what
    // the bundler stored for the rollover itself.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover", true);
    rolloverBundler.put("rollover", rollover, mArguments);
  }

  public static AccrualsRolloverMaximumTimePageFragment newAccrualsRolloverMaximumTimePageFragment(
      Rollover rollover) {
    return new AccrualsRolloverMaximumTimePageFragmentBuilder(rollover).build();
  }

  /**
   * Reads the rollover argument from the fragment's arguments into its field.
   */
  public static final void injectArguments(AccrualsRolloverMaximumTimePageFragment f) {
      Bundle args = f.getArguments();
      // Fails fast if the fragment was created without setArguments, for example through its plain
      // constructor.
      if (args == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
      }

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover")) {
      throw new IllegalStateException("required argument rollover is not set");
    }
    // Overwrites the fragment's current rollover field with the bundled one.
    f.rollover = (Rollover) rolloverBundler.get("rollover", args);
  }

  public AccrualsRolloverMaximumTimePageFragment build() {
    AccrualsRolloverMaximumTimePageFragment fragment = new AccrualsRolloverMaximumTimePageFragment();
    // Every fragment built from one builder instance gets the same Bundle object, not a copy.
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the built arguments on the given fragment instance.
   */
  public <F extends AccrualsRolloverMaximumTimePageFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }

}
