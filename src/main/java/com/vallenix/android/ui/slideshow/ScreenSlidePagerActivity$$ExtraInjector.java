/*
 * Copies the "domain", "email" and "shouldGoToBusinessSignInAfterwards" extras from a Dart source
 * into a ScreenSlidePagerActivity. An extra that is absent leaves its field at the current value.
 */
package com.vallenix.android.ui.slideshow;

import com.f2prateek.dart.Dart;

public class ScreenSlidePagerActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, ScreenSlidePagerActivity target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "domain");
        if (value != null) {
          target.domain = (java.lang.String) value;
        }
        value = finder.getExtra(source, "email");
        if (value != null) {
          target.email = (java.lang.String) value;
        }
        // The key must match the one ScreenSlidePagerActivity$$IntentBuilder writes. A stored
        // Boolean is unboxed into the primitive field.
        value = finder.getExtra(source, "shouldGoToBusinessSignInAfterwards");
        if (value != null) {
          target.shouldGoToBusinessSignInAfterwards = (Boolean) value;
        }
    }
}
