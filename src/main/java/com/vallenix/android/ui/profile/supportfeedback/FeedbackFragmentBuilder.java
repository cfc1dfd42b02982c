/*
 * Creates FeedbackFragment instances with an empty argument Bundle. build(F) attaches that same
 * Bundle to an instance the caller supplies. injectArguments has an empty body.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import android.os.Bundle;

public final class FeedbackFragmentBuilder {
  private final Bundle mArguments;

  public FeedbackFragmentBuilder() {
    mArguments = new Bundle();
  }

  public FeedbackFragment build() {
    FeedbackFragment fragment = new FeedbackFragment();
    fragment.setArguments(mArguments);

    return fragment;
  }

  public <F extends FeedbackFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }

  public static final void injectArguments(FeedbackFragment f) {}
}
