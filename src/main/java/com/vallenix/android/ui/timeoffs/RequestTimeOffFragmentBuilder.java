/*
 * Packs the four request-time-off arguments into a Bundle for RequestTimeOffFragment and reads
 * them back. For each argument, the constructor stores a true marker under a prefixed key and
 * stores the value under its plain name through a Parceler-aware bundler. injectArguments checks
 * each marker to decide whether that argument was set, then copies its value into the fragment's
 * field. Every fragment built from one builder receives the same Bundle instance.
 */
package com.vallenix.android.ui.timeoffs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

public final class RequestTimeOffFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  public RequestTimeOffFragmentBuilder(Boolean creationMode, FiscalYear fiscalYear,
      LeaveType leaveType, TimeOff timeOff) {
    mArguments = new Bundle();
    // Presence is recorded by the marker, not by the value, so a null creationMode still passes
    // the check in injectArguments.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.creationMode", true);
    bundler.put("creationMode", creationMode, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear", true);
    bundler.put("fiscalYear", fiscalYear, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType", true);
    bundler.put("leaveType", leaveType, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOff", true);
    bundler.put("timeOff", timeOff, mArguments);
  }

  /**
   * Instantiates a fragment with the given arguments
   *
   * @return a new Fragment instance with the given arguments set
   */
  public static RequestTimeOffFragment newRequestTimeOffFragment(Boolean creationMode, FiscalYear fiscalYear,
      LeaveType leaveType, TimeOff timeOff) {
    // Shortcut for constructing a builder and calling build on it.
    return new RequestTimeOffFragmentBuilder(creationMode, fiscalYear, leaveType, timeOff).build();
  }

  /**
   * Injects the fields from the arguments contained by the given fragment
   *
   * @param fragment The fragment where to inject the fields from the arguments
   */
  public static final void injectArguments(RequestTimeOffFragment fragment) {
    // Throws IllegalStateException when the fragment has no arguments or a marker is missing;
    // fields are assigned one at a time, so earlier fields may already be set when a later check
    // throws.
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType")) {
      throw new IllegalStateException("required argument leaveType is not set");
    }
    fragment.leaveType = (LeaveType) bundler.get("leaveType", args);

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.creationMode")) {
      throw new IllegalStateException("required argument creationMode is not set");
    }
    fragment.creationMode = (Boolean) bundler.get("creationMode", args);

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOff")) {
      throw new IllegalStateException("required argument timeOff is not set");
    }
    fragment.timeOff = (TimeOff) bundler.get("timeOff", args);

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear")) {
      throw new IllegalStateException("required argument fiscalYear is not set");
    }
    fragment.fiscalYear = (FiscalYear) bundler.get("fiscalYear", args);
  }

  /**
   * Creates a new Fragment instance with the arguments set
   */
  public RequestTimeOffFragment build() {
    RequestTimeOffFragment fragment = new RequestTimeOffFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the arguments on a fragment the caller supplies, such as a subclass instance, and returns
   * it typed as that class.
   */
  public <F extends RequestTimeOffFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
