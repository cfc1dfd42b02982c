/*
 * Base class whose constructor has the application inject the new instance's fields, with static
 * helpers that read the application context and its string resources.
 */
package com.vallenix.android.common;

import android.content.Context;

import com.vallenix.android.TimeOffApplication;

public abstract class TimeOffInjected {

    protected TimeOffInjected() {
        TimeOffApplication.getContext().inject(this);
    }

    protected static Context getContext() {
        return TimeOffApplication.getContext();
    }

    protected static String getString(int resId) {
        return getContext().getString(resId);
    }
}
