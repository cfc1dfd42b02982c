package com.vallenix.android.ui.slideshow;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

/**
 * Builder for SlideShowFragment
 */
public final class SlideShowFragmentBuilder {
    private final Bundle mArguments = new Bundle();
    private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

    /**
     * @param slideNumber a required argument that has to be set
     */
    public SlideShowFragmentBuilder(int slideNumber) {
        // slideNumber is stored directly as an int with no presence marker, because
        // injectArguments requires it.
        mArguments.putInt("slideNumber", slideNumber);
    }

    /**
     * Static factory for fragment SlideShowFragment with all required args set
     * @param slideNumber a required argument that has to be set
     */
    public static SlideShowFragment newSlideShowFragment(int slideNumber) {
        // Sets only the slide number; the optional fields keep their defaults, so the flag is
        // false and skip leads to add-account.
        return new SlideShowFragmentBuilder(slideNumber).build();
    }

    /**Set value for domain*/
    public SlideShowFragmentBuilder domain(String domain) {
        // The marker lets injectArguments tell a value set to null from one never set; this key
        // must match the one read below.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.domain", true);
        bundler.put("domain", domain, mArguments);
        return this;
    }

    /**Set value for email*/
    public SlideShowFragmentBuilder email(String email) {
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.email", true);
        bundler.put("email", email, mArguments);
        return this;
    }

    /**Set value for shouldGoToBusinessSignInAfterwards*/
    public SlideShowFragmentBuilder shouldGoToBusinessSignInAfterwards(boolean shouldGoToBusinessSignInAfterwards) {
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.shouldGoToBusinessSignInAfterwards", true);
        bundler.put("shouldGoToBusinessSignInAfterwards", shouldGoToBusinessSignInAfterwards, mArguments);
        return this;
    }

    /**Reads the argument bundle back into the fragment's fields*/
    public static final void injectArguments(SlideShowFragment frag) {
        Bundle args = frag.getArguments();
        // A missing bundle or a missing slideNumber throws IllegalStateException; optional fields
        // without a marker keep their defaults.
        if (args == null) { throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "); }
        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.domain")) {
            frag.domain = (String) bundler.get("domain", args);
        }
        // containsKey is checked because getInt returns 0 for a missing key, which would quietly
        // show the first slide.
        if(!args.containsKey("slideNumber")) { throw new IllegalStateException("required argument slideNumber is not set"); }
        frag.slideNumber = args.getInt("slideNumber");
        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.shouldGoToBusinessSignInAfterwards")) {
            frag.shouldGoToBusinessSignInAfterwards = (Boolean) bundler.get("shouldGoToBusinessSignInAfterwards", args);
        }
        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.email")) {
            frag.email = (String) bundler.get("email", args);
        }
    }

    public SlideShowFragment build() {
        SlideShowFragment frag = new SlideShowFragment();
        frag.setArguments(mArguments);
        return frag;
    }

    /**Same as {@link #build()} but you can specify a child class (that extends SlideShowFragment) to create*/
    public <F extends SlideShowFragment> F build(F frag) {
        frag.setArguments(mArguments);
        return frag;
    }
}
