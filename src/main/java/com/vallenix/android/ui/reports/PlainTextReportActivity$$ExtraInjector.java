/*
 * Copies the required "plainTextString" intent extra, found through the Dart finder on the given
 * source, into PlainTextReportActivity's field.
 */
package com.vallenix.android.ui.reports;

import com.f2prateek.dart.Dart;

public class PlainTextReportActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final PlainTextReportActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "plainTextString");
    // A missing or null extra throws IllegalStateException instead of leaving the field null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'plainTextString' for field 'plainTextString' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.plainTextString = (String) object;
  }
}
