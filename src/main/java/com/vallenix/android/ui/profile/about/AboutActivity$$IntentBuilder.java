/*
 * Builds an explicit Intent that opens AboutActivity. No method puts a value into the bundler, so
 * build attaches an empty extras bundle.
 */
package com.vallenix.android.ui.profile.about;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AboutActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public AboutActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, AboutActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());

    return intent;
  }
}
