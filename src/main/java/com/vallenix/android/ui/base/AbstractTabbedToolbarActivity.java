/*
 * Base activity for tabbed screens with a cancel button, using the activity_fragment_tabbed_cancel
 * layout. Unlike a strict setup, onCreate checks every view it looks up and skips work for ones
 * that are missing. The cancel button behaves like Back. Toolbar scroll flags are applied only
 * when the toolbar sits inside an AppBarLayout. The app bar's top padding is driven by the
 * status-bar inset. getTabLayout repeats the lookup until the view is found, so callers may use it
 * before or after onCreate.
 */
package com.vallenix.android.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.R;

public abstract class AbstractTabbedToolbarActivity extends SingleFragmentWithToolbarActivity
        implements TabbedActivity {
    private TabLayout tabLayout;
    private Toolbar toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.tabLayout = findViewById(R.id.tabLayout);
        this.toolbarView = (Toolbar) findViewById(R.id.toolbar);

        View cancelActionButton = findViewById(R.id.cancel_action_button);
        if (cancelActionButton != null) {
            // The cancel button reuses the Back behaviour, so it closes the screen the same way
            // Back does.
            cancelActionButton.setOnClickListener(v -> {
                onBackPressed();
            });
        }

        setScrollToolbarOptions();

        // setSupportActionBar is skipped when the layout has no toolbar, so the activity runs
        // without an action bar.
        if (this.toolbarView != null) {
            setSupportActionBar(this.toolbarView);
        }

        AppBarLayout appBarLayout = findViewById(R.id.appbar);

        if (appBarLayout != null) {
            applyStatusBarInsetToAppBar(appBarLayout);
        }
    }

    private void setScrollToolbarOptions() {
        // getToolbar is used instead of the local toolbarView; a null result or non-AppBarLayout
        // parameters leave the toolbar unchanged.
        Toolbar effectiveToolbar = getToolbar();

        if (effectiveToolbar == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = effectiveToolbar.getLayoutParams();

        if (!(layoutParams instanceof AppBarLayout.LayoutParams)) {
            return;
        }

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) layoutParams;

        if (scrollToolbar()) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            params.setScrollFlags(0);
        }

        // The changed parameters are set back on the toolbar so it picks up the new scroll flags.
        effectiveToolbar.setLayoutParams(params);
    }

    @Override
    public TabLayout getTabLayout() {
        if (tabLayout == null) {
            // A null field means onCreate has not run yet or found nothing, so the lookup is tried
            // again.
            this.tabLayout = findViewById(R.id.tabLayout);
        }

        return tabLayout;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_tabbed_cancel;
    }

    private void applyStatusBarInsetToAppBar(View appBar) {
        final int leftPad = appBar.getPaddingLeft();
        final int rightPad = appBar.getPaddingRight();
        final int bottomPad = appBar.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(appBar, (v, insets) -> {
            int topInset = insets.getSystemWindowInsetTop();

            if (topInset == 0) {
                topInset = getStatusBarHeight();
            }

            // The layout's own top padding is replaced, not added to. For example, an XML top pad
            // of 8 with an inset of 24 gives 24, and every pass writes the same value.
            int targetPaddingTop = topInset;

            v.setPadding(leftPad, targetPaddingTop, rightPad, bottomPad);

            return insets;
        });

        ViewCompat.requestApplyInsets(appBar);
    }

    private int getStatusBarHeight() {
        // Returns 0 when the platform dimension is not found, which leaves the app bar with no top
        // padding.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    /**
     * Returns true by default, so the toolbar scrolls; subclasses override this to keep it fixed.
     */
    public boolean scrollToolbar() {
        return true;
    }
}
