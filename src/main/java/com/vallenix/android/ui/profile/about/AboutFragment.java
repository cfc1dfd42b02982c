/*
 * Shows the About screen. After the base class inflates fragment_about, onCreateView looks up the
 * views, writes a fixed version label and wires the buttons. The legal terms and privacy buttons
 * take their address from string resources and the web page button uses a fixed address; all three
 * open it through openUrl. The libraries button starts OpenSourceLibrariesActivity through Henson.
 */
package com.vallenix.android.ui.profile.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseFragment;

import timber.log.Timber;

public class AboutFragment extends BaseFragment {

    private TextView description;
    private Button openSourceLibraries;
    private Button timeoffWebPage;
    private Button aboutLegalTerms, aboutLegalPrivacy;
    private TextView versionText;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutResId, so every findViewById below
        // relies on fragment_about containing these ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        description = view.findViewById(R.id.about_description);
        timeoffWebPage = view.findViewById(R.id.about_timeoff_hyperlink);
        aboutLegalTerms = view.findViewById(R.id.about_legal_terms);
        aboutLegalPrivacy = view.findViewById(R.id.about_legal_privacy);
        openSourceLibraries = view.findViewById(R.id.open_source_libraries);

        versionText = view.findViewById(R.id.about_version_number);

        // This local variable hides the field of the same name, so the next line needs
        // this.versionText to reach the TextView.
        String versionText = "Ver. 4.1.8";
        this.versionText.setText(versionText);

        aboutLegalTerms.setOnClickListener(v -> openUrl(getResources().getString(R.string.about_legal_terms)));
        aboutLegalPrivacy.setOnClickListener(v -> openUrl(getResources().getString(R.string.about_legal_privacy)));
        timeoffWebPage.setOnClickListener(v -> openUrl("https://www.vendor.example/"));

        openSourceLibraries.setOnClickListener(view1 -> {
            Intent intent = Henson.with(getContext())
                    .gotoOpenSourceLibrariesActivity()
                    .build();
            getContext().startActivity(intent);
        });

        return view;
    }

    /**
     * Any exception from launching the view intent, such as no app able to handle the address, is
     * logged through Timber and swallowed, so the click has no visible effect.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }
}
