package com.vallenix.android.ui.slideshow;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shifts chosen views of a page against the page while it slides: by width / effect, using the
 * enter effect while the page comes in from the right and the exit effect while it leaves to the
 * left. An effect of 0 leaves the view in place.
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    private final List<ParallaxTransformInformation> viewsToParallax = new ArrayList<>();

    public ParallaxPageTransformer addViewToParallax(ParallaxTransformInformation viewInfo) {
        viewsToParallax.add(viewInfo);
        return this;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= -1 || position >= 1) {
            return;
        }
        final int width = page.getWidth();
        for (ParallaxTransformInformation info : viewsToParallax) {
            final View view = page.findViewById(info.resource);
            if (view == null) {
                continue;
            }
            final float effect = position > 0 ? info.parallaxEnterEffect : info.parallaxExitEffect;
            view.setTranslationX(effect == 0 ? 0 : -position * width / effect);
        }
    }

    public static class ParallaxTransformInformation {
        final int resource;
        final float parallaxEnterEffect;
        final float parallaxExitEffect;

        public ParallaxTransformInformation(@IdRes int resource, float parallaxEnterEffect, float parallaxExitEffect) {
            this.resource = resource;
            this.parallaxEnterEffect = parallaxEnterEffect;
            this.parallaxExitEffect = parallaxExitEffect;
        }
    }
}
