package com.vallenix.android.ui.reports;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

/**
 * The builder to construct an {@link Intent} to launch {@link com.vallenix.android.ui.reports.PlainTextReportActivity}.
 * <p/>
 * You should not instantiate this class directly.
 *
 */
public class PlainTextReportActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  /**
   * You should not instantiate this class directly.
   * Provide a context to the constructor.
   *
   * @param context the context used to launch the activity.
   */
  public PlainTextReportActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, PlainTextReportActivity.class);
    bundler = Bundler.create();
  }

  /**
   * All required extras have been set.
   */
  public class AllSet {
    /**
     * Constructs an {@link android.content.Intent} based on this builder.
     */
    public Intent build() {
      // Every build call adds extras to the one Intent this builder created, so repeated builds
      // return the same object.
      intent.putExtras(bundler.get());
      return intent;
    }
  }

    /**
     * Check documentation for field {@link PlainTextReportActivity#plainTextString}.
     */
  public PlainTextReportActivity$$IntentBuilder.AllSet plainTextString(String value) {
    bundler.put("plainTextString", value);
    // Only AllSet has build(), so an Intent cannot be built until the required plainTextString has
    // been set.
    return new PlainTextReportActivity$$IntentBuilder.AllSet();
  }

}
