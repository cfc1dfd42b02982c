/*
 * Copies the required "htmlString" intent extra, looked up through the Dart finder on the given
 * source, into HtmlReportActivity's field.
 */
package com.vallenix.android.ui.reports;

import com.f2prateek.dart.Dart;

public class HtmlReportActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final HtmlReportActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "htmlString");
    // A missing or null extra fails at once with IllegalStateException, so the field is never left
    // null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'htmlString' for field 'htmlString' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.htmlString = (String) object;
  }
}
