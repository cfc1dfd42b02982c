/*
 * Packs an Accrual and a Job into a Bundle through ParcelerArgsBundler and attaches it to an
 * AccrualsRateIntervalPageFragment. injectArguments reverses this on the fragment side. Each value
 * is stored under its plain name, next to a boolean marker key that injectArguments checks before
 * reading the value.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.Job;

public final class AccrualsRateIntervalPageFragmentBuilder {
  /**
   * The same Bundle is passed to every fragment built from this builder instance.
   */
  private final Bundle mArguments = new Bundle();
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public AccrualsRateIntervalPageFragmentBuilder(Accrual accrual, Job job) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.accrual", true);
    bundler.put("accrual", accrual, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job", true);
    bundler.put("job", job, mArguments);
  }

  public static AccrualsRateIntervalPageFragment newAccrualsRateIntervalPageFragment(Accrual accrual,
      Job job) {
    return new AccrualsRateIntervalPageFragmentBuilder(accrual,job).build();
  }

  public static final void injectArguments(AccrualsRateIntervalPageFragment target) {
    // Throws IllegalStateException when the fragment has no arguments or a marker key is missing.
    // This catches a fragment that was created without this builder.
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.accrual")) {
      throw new IllegalStateException("required argument accrual is not set");
    }
    // The accrual is read only after its marker is confirmed, then the job is checked and read the
    // same way.
    target.accrual = (Accrual) bundler.get("accrual", args);
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job")) {
      throw new IllegalStateException("required argument job is not set");
    }
    target.job = (Job) bundler.get("job", args);
  }

  public AccrualsRateIntervalPageFragment build() {
    AccrualsRateIntervalPageFragment fragment = new AccrualsRateIntervalPageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the arguments to a caller-supplied instance, such as a subclass, instead of creating
   * one.
   */
  public <F extends AccrualsRateIntervalPageFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
