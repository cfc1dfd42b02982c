/*
 * Copies the four intent extras written by HomeActivity$$IntentBuilder into the matching
 * HomeActivity fields, unwrapping the job from its Parcels wrapper. A field is set only when its
 * extra is present, so a missing extra leaves that field as it was.
 */
package com.vallenix.android.ui.home;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;
import com.vallenix.android.model.Job;

import org.parceler.Parcels;

public class HomeActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, HomeActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "job");
    if (object != null) {
      // The Parcelable cast matches Parcels.wrap in the builder. Any other stored type throws
      // ClassCastException.
      target.job = (Job) Parcels.unwrap((Parcelable) object);
    }
    object = finder.getExtra(source, "needsToSyncFromPush");
    if (object != null) {
      target.needsToSyncFromPush = (Boolean) object;
    }
    object = finder.getExtra(source, "tabSelected");
    if (object != null) {
      target.tabSelected = (Integer) object;
    }
    object = finder.getExtra(source, "timeOffStateChangedId");
    if (object != null) {
      target.timeOffStateChangedId = (String) object;
    }
  }
}
