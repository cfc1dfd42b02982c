/*
 * Lists the two sign-in screen tabs, each tied to a string resource that toString reads through
 * the application context. getValue and fromInt map a tab to and from its ordinal: LOGIN is 0 and
 * SIGN_UP is 1.
 */
package com.vallenix.android.ui.signin;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

public enum SignTabs {

    LOGIN(R.string.login),
    SIGN_UP(R.string.sign_up);

    private final int signTabString;

    SignTabs(int signTabString) {
        this.signTabString = signTabString;
    }

    @Override
    public String toString(){
        return TimeOffApplication.getContext().getString(signTabString);
    }

    public static SignTabs fromInt(int signTab){
        return values()[signTab] == null? LOGIN: values()[signTab];
    }

    public int getValue(){
        return ordinal();
    }

    public int getSignTabString() {
        return signTabString;
    }
}
