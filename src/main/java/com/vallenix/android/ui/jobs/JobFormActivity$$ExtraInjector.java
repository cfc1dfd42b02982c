/*
 * Reads the jobToEdit extra through Dart's Finder and unwraps it with Parceler into
 * JobFormActivity.jobToEdit.
 */
package com.vallenix.android.ui.jobs;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;

public class JobFormActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.vallenix.android.ui.jobs.JobFormActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "jobToEdit");
    // A missing extra leaves the field as it was.
    if (object != null) {
      target.jobToEdit = (com.vallenix.android.model.Job) org.parceler.Parcels.unwrap((Parcelable) object);
    }
  }
}
