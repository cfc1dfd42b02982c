/*
 * Builds an AccrualsRolloverExpirationPageFragment whose arguments carry a Rollover. The Rollover
 * is stored through ParcelerArgsBundler under "rollover", with a boolean marker key beside it.
 * injectArguments copies the value into the fragment's rollover field. It throws
 * IllegalStateException when the arguments or the marker are missing.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Rollover;

public final class AccrualsRolloverExpirationPageFragmentBuilder {
  private final Bundle mArguments = new Bundle();
  /**
   * Static, so one bundler instance serves every builder.
   */
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public AccrualsRolloverExpirationPageFragmentBuilder(Rollover rollover) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover", true);
    bundler.put("rollover", rollover, mArguments);
  }

  public static AccrualsRolloverExpirationPageFragment newAccrualsRolloverExpirationPageFragment(
      Rollover rollover) {
    return new AccrualsRolloverExpirationPageFragmentBuilder(rollover).build();
  }

  public static final void injectArguments(
      AccrualsRolloverExpirationPageFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rollover")) {
      throw new IllegalStateException("required argument rollover is not set");
    }
    // The marker check comes first, so a missing argument fails with a clear message before the
    // bundler is asked for the value.
    target.rollover = (Rollover) bundler.get("rollover", args);
  }

  public AccrualsRolloverExpirationPageFragment build() {
    AccrualsRolloverExpirationPageFragment fragment = new AccrualsRolloverExpirationPageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the arguments to a caller-supplied instance, such as a subclass, without creating a
   * new one.
   */
  public <F extends AccrualsRolloverExpirationPageFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
