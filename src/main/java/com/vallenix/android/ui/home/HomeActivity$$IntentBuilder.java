/*
 * Builds an Intent that starts HomeActivity. Chained setters collect optional extras into a
 * Bundler, and build copies them onto the intent. The extra keys must stay identical to those read
 * by HomeActivity$$ExtraInjector.
 */
package com.vallenix.android.ui.home;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.vallenix.android.model.Job;

import org.parceler.Parcels;

public class HomeActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public HomeActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, HomeActivity.class);
    bundler = Bundler.create();
  }

  public HomeActivity$$IntentBuilder job(Job job) {
    // The Job is wrapped with Parcels so that the injector can unwrap it back to a Job.
    bundler.put("job", Parcels.wrap(job));
    return this;
  }

  public HomeActivity$$IntentBuilder needsToSyncFromPush(Boolean needsToSyncFromPush) {
    bundler.put("needsToSyncFromPush", needsToSyncFromPush);
    return this;
  }

  public HomeActivity$$IntentBuilder tabSelected(Integer tabSelected) {
    bundler.put("tabSelected", tabSelected);
    return this;
  }

  public HomeActivity$$IntentBuilder timeOffStateChangedId(String timeOffStateChangedId) {
    bundler.put("timeOffStateChangedId", timeOffStateChangedId);
    return this;
  }

  public Intent build() {
    // Values put after this call stay in the bundler and are not on the returned intent unless
    // build is called again.
    intent.putExtras(bundler.get());
    return intent;
  }
}
