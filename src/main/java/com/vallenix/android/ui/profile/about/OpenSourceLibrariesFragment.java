/*
 * Shows the bundled licenses page in a WebView. Once the base class inflates fragment_html,
 * onCreateView finds the html container, loads the local asset page and turns on built-in zoom
 * controls.
 */
package com.vallenix.android.ui.profile.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.BaseFragment;

public class OpenSourceLibrariesFragment extends BaseFragment {

    private WebView htmlContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_html;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        htmlContainer = view.findViewById(R.id.html_container);
        htmlContainer.loadUrl("file:///android_asset/html/licenses.html");
        htmlContainer.getSettings().setBuiltInZoomControls(true);

        return view;
    }
}
