/*
 * Shows the onboarding slides in a ViewPager. One page is created for each SlideShow constant, a
 * circle indicator tracks the current page, and the skip label changes to "done" on the last page.
 * The domain, email and sign-in flag fields are filled from the arguments of
 * ScreenSlidePagerFragmentBuilder. They are copied into every page's arguments, so each
 * SlideShowFragment can decide where to go when the user leaves the slides.
 */
package com.vallenix.android.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.BaseFragment;
import com.viewpagerindicator.CirclePageIndicator;

public class ScreenSlidePagerFragment extends BaseFragment {
    String domain;
    String email;
    boolean shouldGoToBusinessSignInAfterwards;

    private CirclePageIndicator pagerIndicator;
    private TextView skipButton;
    private PagerAdapter pagerAdapter;
    private ViewPager pager;

    @Override protected int getLayoutResId() {
        return R.layout.activity_screen_slide;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pagerIndicator = (CirclePageIndicator) rootView.findViewById(R.id.slide_indicator);
        skipButton = (TextView) rootView.findViewById(R.id.skip_slide_show);
        // Instantiate a ViewPager and a PagerAdapter.
        pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The indicator is bound only after the adapter is set, so it reads a page count of
        // SlideShow.values().length.
        pagerIndicator.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // The last index comes from the enum's size. With three slides, position 2 shows
                // "done" and positions 0 and 1 show "skip".
                if (position == SlideShow.values().length - 1) {
                    skipButton.setText(R.string.done);
                } else {
                    skipButton.setText(R.string.skip);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each entry pairs a child view id inside a page with two factors for the transformer. The
        // text and the title get identical factors, so they move as a pair, while the phone image
        // gets its own factors.
        ParallaxPageTransformer trans = new ParallaxPageTransformer()
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(
                        R.id.cell_phone_image, 7.0f, 5.0f))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(
                        R.id.slide_show_text, 0.0f, -101.1986f))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(
                        R.id.slide_show_title_text, 0.0f, -101.1986f));

        // Passing true asks ViewPager to draw pages from last to first, which the parallax
        // transform relies on to layer overlapping pages.
        pager.setPageTransformer(/* reverseDrawingOrder = */ true, trans);

        return rootView;
    }

    /**
     * Uses the child FragmentManager, so the pages belong to this fragment. As a state adapter, it
     * may destroy pages that scroll off screen and call getItem again later.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The parent's fields are read on each call, so a page that is recreated gets whatever
            // values the fields hold at that moment.
            return new SlideShowFragmentBuilder(position).domain(domain).email(email)
                    .shouldGoToBusinessSignInAfterwards(shouldGoToBusinessSignInAfterwards).build();
        }


        @Override
        public int getCount() {
            return SlideShow.values().length;
        }
    }
}
