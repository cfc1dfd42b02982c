/*
 * Builds the Intent that opens SettingsActivity; build() attaches the Bundler's extras, which stay
 * empty here because nothing adds to them.
 */
package com.vallenix.android.ui;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SettingsActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public SettingsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SettingsActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());

    return intent;
  }
}
