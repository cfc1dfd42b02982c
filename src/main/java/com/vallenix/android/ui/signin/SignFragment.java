/*
 * Shows the sign-in and sign-up pages in a ViewPager and lets them switch pages through a shared
 * subscriber. onCreateView inflates the base layout and finds the pager. It then gives the pager a
 * SignFragmentPagerAdapter whose pages all report to the subscriber created here. A SignTabs.LOGIN
 * event scrolls to the login page, and any other value, null included, scrolls to the sign-up
 * page. When a host activity is present it is cast to TabbedActivity, and its tab layout is bound
 * to the pager and styled in the teal app color.
 */
package com.vallenix.android.ui.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Objects;
import com.vallenix.android.R;
import com.vallenix.android.common.GeneralSubscriber;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.TabbedActivity;

import org.reactivestreams.Subscriber;

public class SignFragment extends BaseFragment {
    Integer tabSelected;

    private ViewPager signViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superRootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before setUpTabbedBar, which uses signViewPager right away.
        signViewPager = (ViewPager) superRootView.findViewById(R.id.sign_view_pager);
        setHasOptionsMenu(true);
        setUpTabbedBar();
        return superRootView;
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign;
    }

    private void setUpTabbedBar() {

        Subscriber<SignTabs> subscriber = createSubscriber();

        SignFragmentPagerAdapter fragmentPagerAdapter =
            new SignFragmentPagerAdapter(getChildFragmentManager(), subscriber);

        signViewPager.setAdapter(fragmentPagerAdapter);
        // tabSelected is a page index. For example, 1 opens the second page, which is the sign-up
        // fragment because the adapter adds sign-in first.
        if (tabSelected != null) {
            signViewPager.setCurrentItem(tabSelected);
        }
        // The cast throws ClassCastException if the host is not a TabbedActivity. A null activity
        // skips only the tab styling, and the pager keeps its adapter.
        TabbedActivity activity = (TabbedActivity) getActivity();
        if (activity == null) {
            return;
        }
        // Binding creates the tabs from the adapter's page titles, so the styling below must come
        // after it.
        activity.getTabLayout().setupWithViewPager(signViewPager);
        int mainColor = getResources().getColor(R.color.appTeal);
        activity.getTabLayout().setSelectedTabIndicatorColor(mainColor);
        activity.getTabLayout().setTabTextColors(mainColor, mainColor);
        // The indicator height is given in pixels, not dp.
        activity.getTabLayout().setSelectedTabIndicatorHeight(20);
    }

    private Subscriber<SignTabs> createSubscriber() {
        return new GeneralSubscriber<SignTabs>() {
            @Override
            public void onNext(SignTabs signTabs) {
                // Objects.equals is used so that a null event does not throw and falls through to
                // sign-up.
                if (Objects.equals(signTabs, SignTabs.LOGIN)){
                    signViewPager.setCurrentItem(SignTabs.LOGIN.getValue(), true);
                } else {
                    signViewPager.setCurrentItem(SignTabs.SIGN_UP.getValue(), true);
                }
            }
        };
    }

}
