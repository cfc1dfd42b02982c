/*
 * Packs a Job into a fragment's argument Bundle with a Parceler bundler and later copies it back
 * into the fragment's job field. A boolean flag key is stored next to it, and injectArguments
 * reads the job only when that flag is set. build either creates a new JobInfoFragment or attaches
 * the arguments to the fragment given.
 */
package com.vallenix.android.ui.jobs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.Job;

public final class JobInfoFragmentBuilder {
  /**
   * Static, so every builder and injectArguments call shares one bundler.
   */
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments = new Bundle();

  public JobInfoFragmentBuilder job(Job job) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job", true);
    bundler.put("job", job, mArguments);
    return this;
  }

  public static final void injectArguments(JobInfoFragment fragment) {
    final Bundle args = fragment.getArguments();
    // If the key is absent, getBoolean returns false and the fragment's job is left unchanged.
    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job")) {
      fragment.job = bundler.get("job", args);
    }
  }

  public JobInfoFragment build() {
    JobInfoFragment fragment = new JobInfoFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends JobInfoFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
