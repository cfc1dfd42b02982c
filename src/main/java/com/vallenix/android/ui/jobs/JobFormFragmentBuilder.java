/*
 * Packs a Job into a fragment arguments Bundle with FragmentArgs' Parceler bundler and reads it
 * back into JobFormFragment.jobToEdit. A separate boolean key records that a value was set, so
 * injectArguments can tell an unset job from a stored one.
 */
package com.vallenix.android.ui.jobs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Job;

@SuppressWarnings("unused")
public final class JobFormFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();
  private final Bundle mArguments = new Bundle();

  public JobFormFragmentBuilder() {
  }

  public JobFormFragmentBuilder jobToEdit(Job jobToEdit) {
    // The flag is stored even when jobToEdit is null.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.jobToEdit", true);
    bundler.put("jobToEdit", jobToEdit, mArguments);
    return this;
  }

  public static final void injectArguments(JobFormFragment fragment) {
    Bundle args = fragment.getArguments();
    // getBoolean returns false for an absent key, so a fragment built without calling jobToEdit
    // keeps its field unchanged; args must not be null or this line throws.
    boolean jobToEdit_has_value = args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.jobToEdit");
    if (jobToEdit_has_value) {
      fragment.jobToEdit = (Job) bundler.get("jobToEdit", args);
    }
  }

  public JobFormFragment build() {
    JobFormFragment fragment = new JobFormFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends JobFormFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
