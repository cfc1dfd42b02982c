/*
 * Reads the required "sessionId" extra from the source through the Dart finder and stores it on
 * the activity, throwing IllegalStateException when the extra is absent.
 */
package com.vallenix.android.ui.leaveType;

import com.f2prateek.dart.Dart;

public class NewLeaveTypeActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewLeaveTypeActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "sessionId");
    if (value == null) {
      throw new java.lang.IllegalStateException("Required extra with key 'sessionId' for field 'sessionId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.sessionId = (java.lang.String) value;
  }
}
