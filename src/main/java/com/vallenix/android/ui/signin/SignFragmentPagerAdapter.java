/*
 * Supplies the two pages of the sign screen: a sign-in fragment at index 0 and a sign-up fragment
 * at index 1. Both are given the same subscriber, and page titles come from
 * SignTabs.fromInt(position).
 */
package com.vallenix.android.ui.signin;

import androidx.fragment.app.FragmentManager;

import com.vallenix.android.ui.ListFragmentPagerAdapter;
import com.vallenix.android.ui.base.BaseFragment;

import org.reactivestreams.Subscriber;

public class SignFragmentPagerAdapter extends ListFragmentPagerAdapter<BaseFragment> {

    public SignFragmentPagerAdapter(FragmentManager fragmentManager, Subscriber<SignTabs> subscriber) {
        super(fragmentManager);
        SignInFragment signInFragment = new SignInFragmentBuilder().build();
        signInFragment.setSubscriber(subscriber);
        // The order of adds sets the page indexes, which must match the values SignTabs maps
        // positions to.
        getFragments().add(signInFragment);
        SignUpFragment signUpFragment = new SignUpFragmentBuilder().build();
        signUpFragment.setSubscriber(subscriber);
        getFragments().add(signUpFragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SignTabs.fromInt(position).toString();
    }

}
