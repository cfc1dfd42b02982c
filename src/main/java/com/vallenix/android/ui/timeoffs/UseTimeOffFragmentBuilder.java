/*
 * Packs the arguments for UseTimeOffFragment into a Bundle and reads them back into the fragment's
 * fields. fiscalYear, leaveType and the optional timeOff go through a ParcelerArgsBundler, each
 * paired with a boolean marker key, while sessionId is stored as a plain string. injectArguments
 * throws IllegalStateException when the bundle or a required argument is missing. It leaves
 * timeOff untouched unless that argument's marker is true, and the fragment treats a null timeOff
 * as create mode.
 */
package com.vallenix.android.ui.timeoffs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

public final class UseTimeOffFragmentBuilder {
  /**
   * Collects the arguments that the constructor and timeOff add; build hands this Bundle to the
   * fragment.
   */
  private final Bundle mArguments = new Bundle();

  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public UseTimeOffFragmentBuilder(FiscalYear fiscalYear, LeaveType leaveType, String sessionId) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear", true);
    bundler.put("fiscalYear", fiscalYear, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType", true);
    bundler.put("leaveType", leaveType, mArguments);
    mArguments.putString("sessionId", sessionId);
  }

  public static UseTimeOffFragment newUseTimeOffFragment(FiscalYear fiscalYear, LeaveType leaveType, String sessionId) {
    return new UseTimeOffFragmentBuilder(fiscalYear, leaveType, sessionId)
        .build();
  }

  /**
   * Optional argument; setting its marker to true is what makes injectArguments read timeOff back.
   */
  public UseTimeOffFragmentBuilder timeOff(TimeOff timeOff) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOff", true);
    bundler.put("timeOff", timeOff, mArguments);
    return this;
  }

  public static final void injectArguments(UseTimeOffFragment fragment) {
    Bundle args = fragment.getArguments();

    if (args == null) {
       throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType")) {
      throw new IllegalStateException("required argument leaveType is not set");
    }

    // Required arguments are checked only for the presence of their keys, while the timeOff
    // marker's boolean value is what decides whether it is read.
    fragment.leaveType = (LeaveType) bundler.get("leaveType", args);

    if (!args.containsKey("sessionId")) {
      throw new IllegalStateException("required argument sessionId is not set");
    }

    fragment.sessionId = ((String) args.getString("sessionId"));

    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOff")) {
      fragment.timeOff = (TimeOff) bundler.get("timeOff", args);
    }

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear")) {
      throw new IllegalStateException("required argument fiscalYear is not set");
    }

    fragment.fiscalYear = (FiscalYear) bundler.get("fiscalYear", args);
  }

  public UseTimeOffFragment build() {
    UseTimeOffFragment fragment = new UseTimeOffFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Variant for a fragment subclass instance that the caller creates.
   */
  public <F extends UseTimeOffFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
