/*
 * Packs an AvailabilityDate into a fragment argument Bundle and reads it back into
 * AccrualsAvailabilityAfterDatePageFragment. The constructor writes a boolean presence marker and
 * the value itself through a Parceler-based bundler. injectArguments checks for the Bundle and the
 * marker before restoring the field, so it expects a fragment set up by one of the build methods.
 * Both build methods attach this builder's Bundle to the fragment.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.vallenix.android.model.AvailabilityDate;

public final class AccrualsAvailabilityAfterDatePageFragmentBuilder {
  private static final com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();

  private final Bundle mArguments;

  public AccrualsAvailabilityAfterDatePageFragmentBuilder(AvailabilityDate availabilityDate) {
    mArguments = new Bundle();
    // The marker is written unconditionally, so its presence shows the argument was supplied even
    // when availabilityDate itself is null.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.availabilityDate", true);
    bundler.put("availabilityDate", availabilityDate, mArguments);
  }

  public static AccrualsAvailabilityAfterDatePageFragment newAccrualsAvailabilityAfterDatePageFragment(
      AvailabilityDate availabilityDate) {
    return new AccrualsAvailabilityAfterDatePageFragmentBuilder(availabilityDate).build();
  }

  /**
   * Injects the arguments into the fields annotated with {@link Arg} in the fragment {@link AccrualsAvailabilityAfterDatePageFragment}
   */
  public static final void injectArguments(AccrualsAvailabilityAfterDatePageFragment fragment) {
    Bundle arguments = fragment.getArguments();
    // Throws IllegalStateException when the fragment has no arguments or the marker key is absent;
    // otherwise the field is read back through the same bundler.
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!arguments.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.availabilityDate")) {
      throw new IllegalStateException("required argument availabilityDate is not set");
    }
    fragment.availabilityDate = bundler.get("availabilityDate", arguments);
  }

  @SuppressWarnings("unchecked")
  public AccrualsAvailabilityAfterDatePageFragment build() {
    AccrualsAvailabilityAfterDatePageFragment fragment = new AccrualsAvailabilityAfterDatePageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @SuppressWarnings("unchecked")
  public <F extends AccrualsAvailabilityAfterDatePageFragment> F build(F baseFragment) {
    F fragment = baseFragment;
    fragment.setArguments(mArguments);
    return fragment;
  }
}
