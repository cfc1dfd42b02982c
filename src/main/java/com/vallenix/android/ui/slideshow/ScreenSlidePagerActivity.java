/*
 * Hosts one ScreenSlidePagerFragment and forwards its three extras-backed fields into that
 * fragment's arguments.
 */
package com.vallenix.android.ui.slideshow;

import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentActivity;

public class ScreenSlidePagerActivity extends SingleFragmentActivity {

    String domain;
    String email;
    boolean shouldGoToBusinessSignInAfterwards;

    /**
     * The fields are passed on as they stand when this runs. An extra that was never set reaches
     * the fragment as null or false.
     */
    @Override protected BaseFragment createFragment() {
        return new ScreenSlidePagerFragmentBuilder().domain(domain).email(email)
                .shouldGoToBusinessSignInAfterwards(shouldGoToBusinessSignInAfterwards).build();
    }
}
