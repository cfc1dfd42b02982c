/*
 * Gives callers access to the TabLayout of an activity that shows tabs.
 */
package com.vallenix.android.ui.base;

import com.google.android.material.tabs.TabLayout;

public interface TabbedActivity {
    TabLayout getTabLayout();
}
