/*
 * Forwards Timber log calls, other than verbose, debug and info, to Crashlytics. It attaches
 * priority, tag and message as custom keys, then records either the given throwable or a new
 * Exception built from the message.
 */
package com.vallenix.android;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * This tree sends exception tracking info to Crashlytics.
 */
public class CrashlyticsTree extends Timber.Tree {
  private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
  private static final String CRASHLYTICS_KEY_TAG = "tag";
  private static final String CRASHLYTICS_KEY_MESSAGE = "message";

  @Override protected void log(final int priority, final String tag, final String message,
          final Throwable throwable) {
    // Any priority value other than these three, including WARN, ERROR and ASSERT, goes on to be
    // reported.
    if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
      return;
    }

    FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority);
    FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_TAG, tag);
    FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_MESSAGE, message);

    // With no throwable, the message is wrapped in an Exception so the log still shows up as a
    // non-fatal report.
    if (throwable == null) {
      FirebaseCrashlytics.getInstance().recordException(new Exception(message));
    } else {
      FirebaseCrashlytics.getInstance().recordException(throwable);
    }
  }
}
