/*
 * Collects HomeFragment arguments into a Bundle and attaches that Bundle to a new or supplied
 * fragment. injectArguments later reads the values back into the fragment's fields. Each setter
 * stores a true marker under a long key next to the value, and injectArguments restores a field
 * only when its marker is true, so unset arguments leave the field untouched. The job goes through
 * JobArgsBundler and the other values through ParcelerArgsBundler, and each value must be read
 * back with the same bundler that wrote it.
 */
package com.vallenix.android.ui.home;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Job;
import com.vallenix.android.ui.jobs.JobArgsBundler;

public final class HomeFragmentBuilder {
  private static final ParcelerArgsBundler parcelerBundler = new ParcelerArgsBundler();

  private static final JobArgsBundler jobArgsBundler = new JobArgsBundler();

  /**
   * There is one Bundle per builder, and both build methods attach this same object.
   */
  private final Bundle mArguments = new Bundle();

  public HomeFragmentBuilder jobToEdit(Job jobToEdit) {
    // The marker is set even when jobToEdit is null, so a null job still counts as a supplied
    // argument.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.jobToEdit", true);
    jobArgsBundler.put("jobToEdit", jobToEdit, mArguments);
    return this;
  }

  public HomeFragmentBuilder needsToSyncFromPush(Boolean needsToSyncFromPush) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.needsToSyncFromPush", true);
    parcelerBundler.put("needsToSyncFromPush", needsToSyncFromPush, mArguments);
    return this;
  }

  public HomeFragmentBuilder tabSelected(Integer tabSelected) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.tabSelected", true);
    parcelerBundler.put("tabSelected", tabSelected, mArguments);
    return this;
  }

  public HomeFragmentBuilder timeOffStateChangedId(String timeOffStateChangedId) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOffStateChangedId", true);
    parcelerBundler.put("timeOffStateChangedId", timeOffStateChangedId, mArguments);
    return this;
  }

  public static final void injectArguments(HomeFragment fragment) {
    // The fragment must carry arguments, as attached by build. A missing marker reads as false,
    // and that field is skipped.
    Bundle bundler = fragment.getArguments();
    if (bundler.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.timeOffStateChangedId")) {
      fragment.timeOffStateChangedId = (String) parcelerBundler.get("timeOffStateChangedId", bundler);
    }
    if (bundler.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.tabSelected")) {
      fragment.tabSelected = (Integer) parcelerBundler.get("tabSelected", bundler);
    }
    if (bundler.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.jobToEdit")) {
      fragment.jobToEdit = (Job) jobArgsBundler.get("jobToEdit", bundler);
    }
    if (bundler.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.needsToSyncFromPush")) {
      fragment.needsToSyncFromPush = (Boolean) parcelerBundler.get("needsToSyncFromPush", bundler);
    }
  }

  public HomeFragment build() {
    HomeFragment fragment = new HomeFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Gives a HomeFragment subclass instance the same arguments and returns it with its own type.
   */
  public <F extends HomeFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
