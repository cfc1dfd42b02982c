/*
 * Builds an explicit Intent for JobFormActivity. jobToEdit wraps the Job with Parceler under the
 * key the extra injector reads back, and build copies the collected extras onto the intent.
 */
package com.vallenix.android.ui.jobs;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class JobFormActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public JobFormActivity$$IntentBuilder(Context context) {
    intent =  new Intent(context, com.vallenix.android.ui.jobs.JobFormActivity.class);
  }

  public com.vallenix.android.ui.jobs.JobFormActivity$$IntentBuilder jobToEdit(com.vallenix.android.model.Job jobToEdit) {
    bundler.put("jobToEdit", org.parceler.Parcels.wrap(jobToEdit));
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
