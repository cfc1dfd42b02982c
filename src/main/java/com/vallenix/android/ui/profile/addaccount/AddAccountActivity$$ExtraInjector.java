/*
 * Copies the continueToHomeAllowed extra from the source into AddAccountActivity through the Dart
 * finder and treats it as required. If the extra is missing or null, injection stops with an
 * IllegalStateException rather than defaulting to false.
 */
package com.vallenix.android.ui.profile.addaccount;

import com.f2prateek.dart.Dart;

public class AddAccountActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AddAccountActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "continueToHomeAllowed");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'continueToHomeAllowed' for field 'continueToHomeAllowed' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.continueToHomeAllowed = (Boolean) object;
  }
}
