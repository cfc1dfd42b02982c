/*
 * Packs the arguments of ScreenSlidePagerFragment into a Bundle and unpacks them again. Each
 * setter writes the value through ParcelerArgsBundler together with a boolean presence flag.
 * injectArguments copies a value into the fragment only when its flag is true. Both sides must use
 * the same keys, or the values are silently skipped.
 */
package com.vallenix.android.ui.slideshow;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

/**
 * Builder for ScreenSlidePagerFragment
 */
public final class ScreenSlidePagerFragmentBuilder {
    private final Bundle mArguments = new Bundle();
    private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

    public ScreenSlidePagerFragmentBuilder() {
    }

    /**Set value for domain*/
    public ScreenSlidePagerFragmentBuilder domain(String domain) {
        // Without this flag, injectArguments would ignore the stored value even though it is
        // present.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.domain", true);
        bundler.put("domain", domain, mArguments);
        return this;
    }

    /**Set value for email*/
    public ScreenSlidePagerFragmentBuilder email(String email) {
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.email", true);
        bundler.put("email", email, mArguments);
        return this;
    }

    /**Set value for shouldGoToBusinessSignInAfterwards*/
    public ScreenSlidePagerFragmentBuilder shouldGoToBusinessSignInAfterwards(boolean shouldGoToBusinessSignInAfterwards) {
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.shouldGoToBusinessSignInAfterwards", true);
        bundler.put("shouldGoToBusinessSignInAfterwards", shouldGoToBusinessSignInAfterwards, mArguments);
        return this;
    }

    /**Reads the argument bundle back into the fragment's fields*/
    public static final void injectArguments(ScreenSlidePagerFragment frag) {
        // Any argument whose flag was never set leaves the matching field at its default: null for
        // the strings and false for the boolean.
        Bundle args = frag.getArguments();
        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.domain")) {
            frag.domain = (String) bundler.get("domain", args);
        }

        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.shouldGoToBusinessSignInAfterwards")) {
            // ParcelerArgsBundler returns an Object, which is cast to Boolean and unboxed into the
            // primitive field.
            frag.shouldGoToBusinessSignInAfterwards = (Boolean) bundler.get("shouldGoToBusinessSignInAfterwards", args);
        }

        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.email")) {
            frag.email = (String) bundler.get("email", args);
        }
    }

    public ScreenSlidePagerFragment build() {
        // The fragment receives this builder's own Bundle instance. Setters called after build, or
        // a second build, therefore share and change that same Bundle.
        ScreenSlidePagerFragment frag = new ScreenSlidePagerFragment();
        frag.setArguments(mArguments);
        return frag;
    }

    /**Same as {@link #build()} but you can specify a child class (that extends ScreenSlidePagerFragment) to create*/
    public <F extends ScreenSlidePagerFragment> F build(F frag) {
        frag.setArguments(mArguments);
        return frag;
    }
}
