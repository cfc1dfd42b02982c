/*
 * Shows a plain-text report in a text view and, from the send menu item, hands the same text to a
 * chooser as an email body. The plainText field, set by PlainTextFragmentBuilder.injectArguments,
 * must be filled before onCreateView copies it into the view; unlike the HTML variant, nothing is
 * written to a file.
 */
package com.vallenix.android.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.BaseFragment;

public class PlainTextFragment extends BaseFragment {
    private TextView plainTextContainer;
    /**
     * Package-private so the builder can assign it directly.
     */
    String plainText;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plain_text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        plainTextContainer = v.findViewById(R.id.plain_text_container);
        plainTextContainer.setText(plainText);

        // Required for onCreateOptionsMenu to run and the send item to show.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_send) {
            sendPlainTextEmail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendPlainTextEmail() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.time_off_report));
        shareIntent.putExtra(Intent.EXTRA_TEXT, plainText);
        // The message/rfc822 type narrows the chooser toward email apps.
        shareIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.email)));
    }
}
