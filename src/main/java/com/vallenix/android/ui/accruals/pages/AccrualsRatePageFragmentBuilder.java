/*
 * Stores a Rate in a Bundle under the key "rate" through ParcelerArgsBundler, with a boolean
 * marker key beside it, and attaches the Bundle to an AccrualsRatePageFragment. injectArguments
 * reads the rate back after checking that arguments exist and the marker is present. It throws
 * IllegalStateException otherwise.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Rate;

public final class AccrualsRatePageFragmentBuilder {
  /**
   * One Bundle per builder instance, handed unchanged to every fragment it builds.
   */
  private final Bundle mArguments = new Bundle();
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public AccrualsRatePageFragmentBuilder(Rate rate) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rate", true);
    bundler.put("rate", rate, mArguments);
  }

  public static AccrualsRatePageFragment newAccrualsRatePageFragment(Rate rate) {
    return new AccrualsRatePageFragmentBuilder(rate).build();
  }

  public static final void injectArguments(AccrualsRatePageFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.rate")) {
      throw new IllegalStateException("required argument rate is not set");
    }
    target.rate = (Rate) bundler.get("rate", args);
  }

  public AccrualsRatePageFragment build() {
    AccrualsRatePageFragment fragment = new AccrualsRatePageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller pass an existing instance, such as a subclass, to receive the arguments.
   */
  public <F extends AccrualsRatePageFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
