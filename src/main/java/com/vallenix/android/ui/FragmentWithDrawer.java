/*
 * Fragment base with overridable defaults of no title and no tabs. The action menu uses icons
 * whenever getTitle returns null, and the toolbar scrolls only when hasTabLayout returns true.
 */
package com.vallenix.android.ui;

import com.vallenix.android.ui.base.ValidatableFragment;

public abstract class FragmentWithDrawer extends ValidatableFragment {

    public boolean hasIconsActionMenuView() {
        return getTitle() == null;
    }

    public boolean scrollToolbar() {
        return hasTabLayout();
    }

    public String getTitle() {
        return null;
    }

    public boolean hasTabLayout() {
        return false;
    }

}
