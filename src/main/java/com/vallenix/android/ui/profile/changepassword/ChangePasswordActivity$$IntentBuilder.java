/*
 * Builds the Intent that starts ChangePasswordActivity. Each setter stages its extra in a Bundler,
 * and build() copies them all onto the intent. The keys match those that
 * ChangePasswordActivity$$ExtraInjector reads.
 */
package com.vallenix.android.ui.profile.changepassword;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

/**
 * Builder for com.vallenix.android.ui.profile.changepassword.ChangePasswordActivity
 */
public class ChangePasswordActivity$$IntentBuilder {

  private Intent intent;
  private Bundler bundler = Bundler.create();

  public ChangePasswordActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ChangePasswordActivity.class);
  }

  public ChangePasswordActivity$$IntentBuilder isBusinessAccount(Boolean isBusinessAccount) {
    bundler.put("isBusinessAccount", isBusinessAccount);
    return this;
  }

  public ChangePasswordActivity$$IntentBuilder sessionId(String sessionId) {
    bundler.put("sessionId", sessionId);
    return this;
  }

  public Intent build() {
    // Extras staged after build() only reach the intent when build() is called again.
    intent.putExtras(bundler.get());
    return intent;
  }

}
