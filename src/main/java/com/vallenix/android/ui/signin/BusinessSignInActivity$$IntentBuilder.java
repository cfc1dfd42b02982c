/*
 * Builds the explicit Intent that opens BusinessSignInActivity. The setters only collect the
 * optional domain and email in a Bundler, and their values reach the Intent when build() copies
 * the bundle into it as extras.
 */
package com.vallenix.android.ui.signin;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class BusinessSignInActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler;

  public BusinessSignInActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, BusinessSignInActivity.class);
    bundler = Bundler.create();
  }

  public BusinessSignInActivity$$IntentBuilder domain(String domain) {
    bundler.put("domain", domain);
    return this;
  }

  public BusinessSignInActivity$$IntentBuilder email(String email) {
    bundler.put("email", email);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
