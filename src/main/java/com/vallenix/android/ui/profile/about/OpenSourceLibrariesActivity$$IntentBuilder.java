/*
 * Builds an explicit Intent for OpenSourceLibrariesActivity. Nothing is ever put into the bundler,
 * so build attaches an empty extras bundle, which is what AboutFragment's libraries button relies
 * on.
 */
package com.vallenix.android.ui.profile.about;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class OpenSourceLibrariesActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public OpenSourceLibrariesActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, OpenSourceLibrariesActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());

    return intent;
  }
}
