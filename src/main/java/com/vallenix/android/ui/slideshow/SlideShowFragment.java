/*
 * Shows one onboarding slide and handles leaving the slideshow. The slide number, domain, email
 * and sign-in flag arrive through the fields that SlideShowFragmentBuilder.injectArguments fills.
 * The view is bound to the SlideShow constant at that index. Pressing skip either opens business
 * sign-in with the domain and email, or starts the add-account screen in a fresh task.
 */
package com.vallenix.android.ui.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.NavigationHelper;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseFragment;

import javax.inject.Inject;

public class SlideShowFragment extends BaseFragment {
    String domain;
    boolean shouldGoToBusinessSignInAfterwards;
    String email;
    int slideNumber;

    @Inject SessionController sessionController;

    private Button skip;
    private ImageView slideShowImage;
    private TextView slideShowText;
    private TextView slideShowTitle;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_screen_slide_page;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        slideShowTitle = (TextView) rootView.findViewById(R.id.slide_show_title_text);
        slideShowText = (TextView) rootView.findViewById(R.id.slide_show_text);
        skip = (Button) rootView.findViewById(R.id.skip_slide_show);
        slideShowImage = (ImageView) rootView.findViewById(R.id.cell_phone_image);
        skip.setOnClickListener(view -> skipSlideShow());
        // Must run after the views are found, because it writes into them. slideNumber must be a
        // valid SlideShow ordinal.
        setUpSlideResources(slideNumber);
        return rootView;
    }


    private void setUpSlideResources(int slideNumber) {
        final SlideShow slideResources = SlideShow.getSlideResources(slideNumber);
        slideShowTitle.setText(slideResources.getTitle());
        slideShowText.setText(slideResources.getDescription());
        slideShowImage.setImageDrawable(slideResources.getDrawable());
    }

    void skipSlideShow() {
        // When the flag is false, or was never passed, the user goes to the add-account screen
        // with continuing to home allowed.
        if (shouldGoToBusinessSignInAfterwards) {
            NavigationHelper.navigateToBusinessSignIn(domain, email);
        } else {
            // setFlags replaces any flags already on the Intent. CLEAR_TASK combined with NEW_TASK
            // removes the slideshow's task, so Back cannot return to the slides.
            startActivity(Henson.with(getContext()).gotoAddAccountActivity()
                    .continueToHomeAllowed(true).build()
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
