/*
 * Reads the extras of the launching intent into a RequestTimeOffActivity. fiscalYear, leaveType
 * and timeOff are required Parceler-wrapped values that are unwrapped into their fields. If one of
 * them is missing, it throws IllegalStateException before any later extra is read. creationMode is
 * optional and is copied as a raw Boolean only when present.
 */
package com.vallenix.android.ui.timeoffs;

import com.f2prateek.dart.Dart;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

import org.parceler.Parcels;

public class RequestTimeOffActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, RequestTimeOffActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "fiscalYear");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'fiscalYear' for field 'fiscalYear' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fiscalYear = (FiscalYear) Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "leaveType");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'leaveType' for field 'leaveType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.leaveType = (LeaveType) Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "timeOff");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'timeOff' for field 'timeOff' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.timeOff = (TimeOff) Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "creationMode");
    // When creationMode is absent the field keeps its prior value, null on a fresh activity, which
    // RequestTimeOffFragment treats the same as false.
    if (object != null) {
      target.creationMode = (java.lang.Boolean) object;
    }
  }
}
