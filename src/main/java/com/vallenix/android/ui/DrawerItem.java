/*
 * Defines the drawer rows, each with a row type, an icon and a title string resource. A row's
 * value is its ordinal, and its label is read from the application context's strings each time
 * toString() is called.
 */
package com.vallenix.android.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

/**
 * Drawer rows in declaration order; the same screens as the home tabs.
 */
public enum DrawerItem {
    HOME(DrawerItemType.MAIN, R.drawable.ic_action_home, R.string.home),
    REPORTS(DrawerItemType.MAIN, R.drawable.reports_icon, R.string.reports),
    PROFILE(DrawerItemType.MAIN, R.drawable.ic_action_profile, R.string.tab_title_profile);

    private final DrawerItemType drawerItemType;
    /**
     * Boxed, so a row could have no icon; all three rows pass one.
     */
    private final Integer drawableResId;
    private final int titleResId;

    DrawerItem(DrawerItemType drawerItemType, @DrawableRes Integer drawableResId, @StringRes int titleResId) {
        this.drawerItemType = drawerItemType;
        this.drawableResId = drawableResId;
        this.titleResId = titleResId;
    }

    /**
     * Tied to declaration order, so moving a constant changes its value and the value of every
     * constant after it.
     */
    public int getValue() {
        return ordinal();
    }

    public DrawerItemType getDrawerItemType() {
        return drawerItemType;
    }

    public Integer getDrawableResId() {
        return drawableResId;
    }

    /**
     * No drawer row counts messages, so no badge is shown.
     */
    public int getNewMessagesCount() {
        return 0;
    }

    @Override
    public String toString() {
        // Needs TimeOffApplication's context to be set before any row is shown as text.
        return TimeOffApplication.getContext().getString(titleResId);
    }
}
