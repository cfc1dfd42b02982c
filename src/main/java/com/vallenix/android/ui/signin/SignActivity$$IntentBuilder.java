/*
 * Builds the explicit Intent that opens SignActivity, with an optional tabSelected extra giving
 * the page index to show first. The Bundler's contents are copied into the Intent by build().
 */
package com.vallenix.android.ui.signin;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SignActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler;

  public SignActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SignActivity.class);
    bundler = Bundler.create();
  }

  public SignActivity$$IntentBuilder tabSelected(Integer tabSelected) {
    bundler.put("tabSelected", tabSelected);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
