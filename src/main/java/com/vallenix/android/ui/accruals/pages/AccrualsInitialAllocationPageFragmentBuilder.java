/*
 * Packs a TimeAmount into a fragment argument Bundle and reads it back into
 * AccrualsInitialAllocationPageFragment. The constructor stores a boolean presence marker and the
 * value through a Parceler-based bundler. injectArguments requires both the Bundle and the marker
 * before restoring the field. Both build methods attach the builder's Bundle to the fragment.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.vallenix.android.model.TimeAmount;

public final class AccrualsInitialAllocationPageFragmentBuilder {
  private static final com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();

  private final Bundle mArguments;

  public AccrualsInitialAllocationPageFragmentBuilder(TimeAmount timeAmount) {
    mArguments = new Bundle();
    // Written unconditionally, the marker records that the argument was provided even if
    // timeAmount is null.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeAmount", true);
    bundler.put("timeAmount", timeAmount, mArguments);
  }

  public static AccrualsInitialAllocationPageFragment newAccrualsInitialAllocationPageFragment(
      TimeAmount timeAmount) {
    return new AccrualsInitialAllocationPageFragmentBuilder(timeAmount).build();
  }

  /**
   * Injects the arguments into the fields annotated with {@link Arg} in the fragment {@link AccrualsInitialAllocationPageFragment}
   */
  public static final void injectArguments(AccrualsInitialAllocationPageFragment fragment) {
    Bundle arguments = fragment.getArguments();
    // Throws IllegalStateException if arguments are missing or lack the marker; otherwise the
    // field is read back with the same key through the bundler.
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!arguments.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeAmount")) {
      throw new IllegalStateException("required argument timeAmount is not set");
    }
    fragment.timeAmount = bundler.get("timeAmount", arguments);
  }

  @SuppressWarnings("unchecked")
  public AccrualsInitialAllocationPageFragment build() {
    AccrualsInitialAllocationPageFragment fragment = new AccrualsInitialAllocationPageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @SuppressWarnings("unchecked")
  public <F extends AccrualsInitialAllocationPageFragment> F build(F baseFragment) {
    F fragment = baseFragment;
    fragment.setArguments(mArguments);
    return fragment;
  }
}
