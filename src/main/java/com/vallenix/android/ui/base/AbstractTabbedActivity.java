/*
 * Base activity for screens with tabs under a toolbar, using the activity_fragment_tabbed layout.
 * onCreate looks up the tab layout, toolbar and app bar, sets how the inherited toolbar scrolls,
 * then installs toolbarView as the action bar. Subclasses override scrollToolbar to pin the
 * toolbar. A status-bar inset helper pads the app bar by the system top inset, falling back to the
 * platform status_bar_height dimension.
 */
package com.vallenix.android.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.R;

public abstract class AbstractTabbedActivity extends SingleFragmentWithToolbarActivity
        implements TabbedActivity {
    protected TabLayout tabLayout;
    protected AppBarLayout appBarLayout;
    protected Toolbar toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after the superclass has run, because findViewById needs the
        // content view to be in place.
        super.onCreate(savedInstanceState);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.toolbarView = (Toolbar) findViewById(R.id.toolbar);
        this.appBarLayout = findViewById(R.id.appBarLayout);
        setScrollToolbarOptions();
        setSupportActionBar(this.toolbarView);
    }

    private void setScrollToolbarOptions() {
        // The cast requires the inherited toolbar to sit directly inside an AppBarLayout;
        // otherwise it throws ClassCastException.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        if (scrollToolbar()) {
            // With these flags the toolbar scrolls off with the content and comes back on any
            // downward scroll. A value of 0 keeps it fixed.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            params.setScrollFlags(0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_tabbed;
    }

    private void applyStatusBarInsetToAppBar(View appBar) {
        // The padding from the layout is captured once, so each inset pass starts from the same
        // base.
        final int leftPad = appBar.getPaddingLeft();
        final int topPad = appBar.getPaddingTop();
        final int rightPad = appBar.getPaddingRight();
        final int bottomPad = appBar.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(appBar, (v, insets) -> {
            int topInset = insets.getSystemWindowInsetTop();

            if (topInset == 0) {
                // When the system reports no top inset, the platform status-bar height is used, or
                // 0 if that resource is missing.
                topInset = getStatusBarHeight();
            }

            int targetPaddingTop = topPad + topInset;

            // Padding is only increased, so repeated passes don't stack. For example, a top pad of
            // 8 with an inset of 24 gives 32; a later pass already sees 32 and leaves it.
            if (v.getPaddingTop() < targetPaddingTop) {
                v.setPadding(leftPad, targetPaddingTop, rightPad, bottomPad);
            }

            return insets;
        });

        ViewCompat.requestApplyInsets(appBar);
    }

    private int getStatusBarHeight() {
        // Looks up the framework dimension by name; getIdentifier returns 0 when it is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    @Override
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Returns true by default, so the toolbar scrolls; subclasses override this to keep it fixed.
     */
    public boolean scrollToolbar() {
        return true;
    }
}
