/*
 * Builds the Intent for AddAccountActivity in two steps. continueToHomeAllowed stores the flag in
 * the bundler and returns AllSet, and build exists only on AllSet. A caller therefore cannot get
 * the Intent without setting the extra that AddAccountActivity$$ExtraInjector requires.
 */
package com.vallenix.android.ui.profile.addaccount;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AddAccountActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public AddAccountActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, AddAccountActivity.class);
  }

  public AllSet continueToHomeAllowed(boolean continueToHomeAllowed) {
    bundler.put("continueToHomeAllowed", continueToHomeAllowed);

    return new AllSet();
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());

      return intent;
    }
  }
}
