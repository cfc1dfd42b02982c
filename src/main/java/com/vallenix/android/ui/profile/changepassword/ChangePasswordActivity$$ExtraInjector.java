/*
 * Copies the isBusinessAccount and sessionId extras, looked up through the Dart finder, into the
 * matching fields of a ChangePasswordActivity.
 */
package com.vallenix.android.ui.profile.changepassword;

import com.f2prateek.dart.Dart;

/**
 * Injector for com.vallenix.android.ui.profile.changepassword.ChangePasswordActivity
 */
public class ChangePasswordActivity$$ExtraInjector {

  public static void inject(Dart.Finder finder, final com.vallenix.android.ui.profile.changepassword.ChangePasswordActivity target, Object source) {
    Object value = null;
    // A missing or null extra leaves the field unchanged, so isBusinessAccount can stay null.
    // ChangePasswordActivity treats null as a standard account.
    if ((value = finder.getExtra(source, "isBusinessAccount")) != null) {
      target.isBusinessAccount = (Boolean) value;
    }
    if ((value = finder.getExtra(source, "sessionId")) != null) {
      target.sessionId = (String) value;
    }
  }
}
