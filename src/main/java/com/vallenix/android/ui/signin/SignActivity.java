/*
 * Hosts a SignFragment in a tabbed toolbar activity and passes tabSelected on to it as a fragment
 * argument. After the base onCreate has built the layout, it hides the cancel action button. It
 * also collapses the tab layout to zero height with no padding, so the tab strip takes no space
 * even though the fragment still binds it to its pager.
 */
package com.vallenix.android.ui.signin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.R;
import com.vallenix.android.ui.base.AbstractTabbedToolbarActivity;
import com.vallenix.android.ui.base.BaseFragment;

public class SignActivity extends AbstractTabbedToolbarActivity {
    /**
     * Null when no extra was given. SignFragment then stays on its pager's first page.
     */
    Integer tabSelected;

    private Toolbar toolbarView;

    @Override
    protected BaseFragment createFragment() {
        return new SignFragmentBuilder()
                .tabSelected(tabSelected)
                .build();
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    /**
     * The forms' scroll views can't scroll the toolbar away, so it stays put and the forms fit
     * below it.
     */
    @Override
    public boolean scrollToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View cancelActionButton = findViewById(R.id.cancel_action_button);
        // The lookup returns null if the inflated layout has no such view, so both views are
        // checked before use.
        if (cancelActionButton != null) {
            cancelActionButton.setVisibility(View.GONE);
        }
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        if ( tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
            params.height = 0;
            tabLayout.setLayoutParams(params);
            tabLayout.setPadding(0,0, 0,0);
        }
    }

}
