/*
 * Copies the optional "tabSelected" extra into SignActivity.tabSelected. When the extra is absent,
 * the field is left untouched.
 */
package com.vallenix.android.ui.signin;

import com.f2prateek.dart.Dart;

public class SignActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.vallenix.android.ui.signin.SignActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "tabSelected");
    if (value != null) {
      target.tabSelected = (Integer) value;
    }
  }
}
