/*
 * Copies the "domain" and "email" extras found through the Dart finder into the matching fields of
 * a BusinessSignInActivity.
 */
package com.vallenix.android.ui.signin;

import com.f2prateek.dart.Dart;

public class BusinessSignInActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.vallenix.android.ui.signin.BusinessSignInActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "domain");
    // A missing extra leaves the field as it was instead of setting it to null.
    if (value != null) {
      target.domain = (String) value;
    }
    value = finder.getExtra(source, "email");
    if (value != null) {
      target.email = (String) value;
    }
  }
}
