/*
 * Builds the Intent that starts ScreenSlidePagerActivity. Each fluent setter stores one extra in a
 * Bundler, and build() copies them all onto the Intent. The keys must match the ones
 * ScreenSlidePagerActivity$$ExtraInjector reads back.
 */
package com.vallenix.android.ui.slideshow;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

/**
 * Builder for ScreenSlidePagerActivity
 */
public class ScreenSlidePagerActivity$$IntentBuilder {
    private Bundler bundler = Bundler.create();
    private Intent intent;

    public ScreenSlidePagerActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, ScreenSlidePagerActivity.class);
    }

    public ScreenSlidePagerActivity$$IntentBuilder domain(String value) {
        this.bundler.put("domain", value);
        return this;
    }

    public ScreenSlidePagerActivity$$IntentBuilder email(String value) {
        this.bundler.put("email", value);
        return this;
    }

    public ScreenSlidePagerActivity$$IntentBuilder shouldGoToBusinessSignInAfterwards(boolean value) {
        this.bundler.put("shouldGoToBusinessSignInAfterwards", value);
        return this;
    }

    /**
     * The same Intent instance is returned on every call. Calling build() again re-applies the
     * current extras, so a later setter call changes the extras of an Intent already handed out.
     */
    public Intent build() {
        this.intent.putExtras(this.bundler.get());
        return this.intent;
    }
}
