/*
 * Copies the "sessionId" extra from the source into the activity's field, leaving the field
 * untouched when the extra is missing.
 */
package com.vallenix.android.ui.profile.changeuserinfo;

import com.f2prateek.dart.Dart;

public class ChangeUserInfoActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ChangeUserInfoActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "sessionId");
    if (value != null) {
      target.sessionId = (String) value;
    }
  }
}
