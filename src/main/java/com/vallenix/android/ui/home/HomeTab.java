/*
 * Lists the home screen tabs in page order, each paired with its icon drawable, and converts
 * between tab and position.
 */
package com.vallenix.android.ui.home;

import com.vallenix.android.R;

import java.util.Locale;

public enum HomeTab {
    JOB_TAB(R.drawable.ic_action_home),
    REPORTS_TAB(R.drawable.reports_icon),
    PROFILE_TAB(R.drawable.ic_action_profile);

    private final int drawable;

    HomeTab(final int drawable) {
        this.drawable = drawable;
    }

    /**
     * Rejects indices outside 0 to 2 with IllegalArgumentException. For example, fromIndex(1)
     * gives REPORTS_TAB.
     */
    public static HomeTab fromIndex(final int i) {
        if (i < 0 || i >= values().length) {
            throw new IllegalArgumentException(String.format(Locale.US, "Index i=%s not found", i));
        }
        
        return values()[i];
    }

    /**
     * The index is the ordinal, so reordering the constants changes every tab's position.
     */
    public int getIndex() {
        return this.ordinal();
    }

    public int getDrawable() {
        return this.drawable;
    }

}
