package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;

import com.vallenix.android.model.AvailabilityDate;

public final class AccrualsAvailabilityPageFragmentBuilder {
  private static final com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();

  private final Bundle mArguments;

  public AccrualsAvailabilityPageFragmentBuilder(AvailabilityDate availabilityDate) {
    mArguments = new Bundle();
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.availabilityDate", true);
    bundler.put("availabilityDate", availabilityDate, mArguments);
  }

  public static AccrualsAvailabilityPageFragment newAccrualsAvailabilityPageFragment(
      AvailabilityDate availabilityDate) {
    return new AccrualsAvailabilityPageFragmentBuilder(availabilityDate).build();
  }

  /**
   * Injects the arguments into the fields annotated with {@link Arg} in the fragment {@link AccrualsAvailabilityPageFragment}
   */
  public static final void injectArguments(AccrualsAvailabilityPageFragment fragment) {
    Bundle arguments = fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!arguments.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.availabilityDate")) {
      throw new IllegalStateException("required argument availabilityDate is not set");
    }
    fragment.availabilityDate = bundler.get("availabilityDate", arguments);
  }

  @SuppressWarnings("unchecked")
  public AccrualsAvailabilityPageFragment build() {
    AccrualsAvailabilityPageFragment fragment = new AccrualsAvailabilityPageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @SuppressWarnings("unchecked")
  public <F extends AccrualsAvailabilityPageFragment> F build(F baseFragment) {
    F fragment = baseFragment;
    fragment.setArguments(mArguments);
    return fragment;
  }
}
