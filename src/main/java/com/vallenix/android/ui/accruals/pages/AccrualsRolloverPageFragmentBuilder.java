/*
 * Builds AccrualsRolloverPageFragment instances with a Rollover argument and restores it through
 * injectArguments. A boolean marker key is written next to the bundled value, so a null rollover,
 * which the page reads as "cannot", still counts as supplied.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Rollover;

public final class AccrualsRolloverPageFragmentBuilder {
  private final Bundle mArguments;

  /**
   * Shared by the constructor and injectArguments, so the stored and restored formats match.
   */
  private static final ParcelerArgsBundler rolloverBundler = new ParcelerArgsBundler();

  public AccrualsRolloverPageFragmentBuilder(Rollover rollover) {
    mArguments = new Bundle();
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover", true);
    // The rollover may be null here. The marker written above, not this value, is what
    // injectArguments checks.
    rolloverBundler.put("rollover", rollover, mArguments);
  }

  public static AccrualsRolloverPageFragment newAccrualsRolloverPageFragment(Rollover rollover) {
    return new AccrualsRolloverPageFragmentBuilder(rollover).build();
  }

  /**
   * Reads the rollover argument from the fragment's arguments into its field.
   */
  public static final void injectArguments(AccrualsRolloverPageFragment f) {
      Bundle args = f.getArguments();
      if (args == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
      }

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover")) {
      throw new IllegalStateException("required argument rollover is not set");
    }
    // Assigns the restored value, which may be null, straight to the fragment's package-private
    // field.
    f.rollover = (Rollover) rolloverBundler.get("rollover", args);
  }

  public AccrualsRolloverPageFragment build() {
    AccrualsRolloverPageFragment fragment = new AccrualsRolloverPageFragment();
    // Fragments built from the same builder share one Bundle instance.
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the built arguments on the given fragment instance.
   */
  public <F extends AccrualsRolloverPageFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }

}
