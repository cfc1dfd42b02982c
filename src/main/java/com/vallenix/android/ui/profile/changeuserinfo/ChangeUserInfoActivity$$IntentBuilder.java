/*
 * Builds an Intent that opens ChangeUserInfoActivity.
 */
package com.vallenix.android.ui.profile.changeuserinfo;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ChangeUserInfoActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public ChangeUserInfoActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ChangeUserInfoActivity.class);
    bundler = Bundler.create();
  }

  /**
   * Extras collect in the Bundler and reach the intent only when build runs, so values set after
   * build need another build call.
   */
  public ChangeUserInfoActivity$$IntentBuilder sessionId(String sessionId) {
    bundler.put("sessionId", sessionId);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
