package com.vallenix.android.ui.timeoffs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

/**
 * Builds LeaveTypeInformationFragment and reads its arguments back. Each argument is stored twice:
 * the value through the Parceler bundler under its name, and a true boolean under the prefixed
 * marker key showing that it was set.
 */
public final class LeaveTypeInformationFragmentBuilder {
  private final android.os.Bundle mArguments;

  private static final com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();

  /**
   * Creates builder for creating {@link LeaveTypeInformationFragment} instances
   */
  public LeaveTypeInformationFragmentBuilder(com.vallenix.android.model.FiscalYear fiscalYear, com.vallenix.android.model.Job job, com.vallenix.android.model.LeaveType leaveType) {
    mArguments = new Bundle();
    // The marker is written even for a null value, so a null required argument still passes the
    // check in injectArguments.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear", true);
    bundler.put("fiscalYear", fiscalYear, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job", true);
    bundler.put("job", job, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType", true);
    bundler.put("leaveType", leaveType, mArguments);
  }

  /**
   * Shortcut for a fragment with only the required arguments.
   */
  public static LeaveTypeInformationFragment newLeaveTypeInformationFragment(com.vallenix.android.model.FiscalYear fiscalYear, com.vallenix.android.model.Job job, com.vallenix.android.model.LeaveType leaveType){
    return new LeaveTypeInformationFragmentBuilder(fiscalYear, job, leaveType).build();
  }

  /**
   * Set the argument named "comesFromAcceptRejectNotification" to the given value
   *
   * @param comesFromAcceptRejectNotification The value for the argument
   * @return This builder to support builder pattern method chaining, so you can chain calls like .foo().bar().build()
   */
  public LeaveTypeInformationFragmentBuilder comesFromAcceptRejectNotification(Boolean comesFromAcceptRejectNotification) {
    // Setting the marker makes injectArguments read this optional value. A null passed here is
    // read back as null.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.comesFromAcceptRejectNotification", true);
    bundler.put("comesFromAcceptRejectNotification", comesFromAcceptRejectNotification, mArguments);
    return this;
  }

  /**
   * Set the argument named "timeOffStateChanged" to the given value
   *
   * @param timeOffStateChanged The value for the argument
   * @return This builder to support builder pattern method chaining, so you can chain calls like .foo().bar().build()
   */
  public LeaveTypeInformationFragmentBuilder timeOffStateChanged(TimeOff timeOffStateChanged) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOffStateChanged", true);
    bundler.put("timeOffStateChanged", timeOffStateChanged, mArguments);
    return this;
  }

  /**
   * <p>
   * Injects the arguments used to create this Fragment this builder claims to be used for.
   * </p>
   * <p>
   * It is a convenient way to get access to the arguments after a Fragment has been passed to your
   * activity or fragment using the builder pattern.
   * </p>
   * 
   * @param fragment the fragment that you have built using this builder
   */
  public static final void injectArguments(LeaveTypeInformationFragment fragment) {
    // Called with a built fragment to fill its fields from its arguments. Throws when no bundle is
    // set or a required marker is missing.
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // Required arguments are checked with containsKey on the marker. Optional ones use getBoolean,
    // which gives false when the marker is absent and leaves the field untouched.
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType")) {
      throw new IllegalStateException("required argument leaveType is not set");
    }
    fragment.leaveType = bundler.get("leaveType", args);
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.comesFromAcceptRejectNotification")) {
      fragment.comesFromAcceptRejectNotification = bundler.get("comesFromAcceptRejectNotification", args);
    }
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOffStateChanged")) {
      fragment.timeOffStateChanged = bundler.get("timeOffStateChanged", args);
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job")) {
      throw new IllegalStateException("required argument job is not set");
    }
    fragment.job = bundler.get("job", args);
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear")) {
      throw new IllegalStateException("required argument fiscalYear is not set");
    }
    fragment.fiscalYear = bundler.get("fiscalYear", args);
  }

  /**
   * Creates new instance of {@link LeaveTypeInformationFragment} with arguments set you by this builder
   * 
   * @return A new Fragment instance of type {@link LeaveTypeInformationFragment}
   * @see #build(LeaveTypeInformationFragment) Use .build(this) to build the arguments into a
   * existing Fragment instance (e.g., to prevent repetitive findFragmentById(...).
   */
  public LeaveTypeInformationFragment build() {
    // The builder's own Bundle is handed over, so set optional values before building. Later
    // builder calls still write into this fragment's arguments.
    LeaveTypeInformationFragment fragment = new LeaveTypeInformationFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Adds the builders arguments to an existing Fragment
   *
   * @param fragment The existing Fragment instance to which the arguments should be added to
   * @see #build()
   */
  public <F extends LeaveTypeInformationFragment> F build(F fragment) {
    // Replaces the fragment's arguments with this builder's Bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
