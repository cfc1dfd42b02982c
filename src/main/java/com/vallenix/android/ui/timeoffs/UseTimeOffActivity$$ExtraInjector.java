/*
 * Reads the launching intent's extras into UseTimeOffActivity. leaveType and fiscalYear are
 * required Parceler-wrapped values, and sessionId is a required plain String. If one of these is
 * missing, it throws IllegalStateException before any later extra is read. timeOff is optional and
 * is unwrapped only when present; otherwise the field keeps its prior value.
 */
package com.vallenix.android.ui.timeoffs;

import com.f2prateek.dart.Dart;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

import org.parceler.Parcels;

public class UseTimeOffActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, UseTimeOffActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "leaveType");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'leaveType' for field 'leaveType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.leaveType = (LeaveType) Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "fiscalYear");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'fiscalYear' for field 'fiscalYear' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fiscalYear = (FiscalYear) Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "sessionId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'sessionId' for field 'sessionId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Copied as is with a cast, unlike the wrapped model extras.
    target.sessionId = (java.lang.String) object;
    object = finder.getExtra(source, "timeOff");
    if (object != null) {
      target.timeOff = (TimeOff) Parcels.unwrap((android.os.Parcelable) object);
    }
  }
}
