/*
 * Lists the profile screen's options, each tied to a string resource. The adapter adds values() in
 * declaration order, so this order is the on-screen order.
 */
package com.vallenix.android.ui.profile;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

public enum ProfileFragmentOption {

    SUPPORT(R.string.profile_option_support),
    FEEDBACK(R.string.profile_option_feedback),
    RATE_APP(R.string.profile_option_rate_this_app),
    ABOUT(R.string.profile_option_about),;

    private final int profileOptionString;

    ProfileFragmentOption(int optionString) {
        this.profileOptionString = optionString;
    }

    @Override
    public String toString() {
        // Resolves the label through the application context, so no view or activity context is
        // needed.
        return TimeOffApplication.getContext().getResources().getString(profileOptionString);
    }

    public int getProfileOptionStringInt() {
        return profileOptionString;
    }
}
