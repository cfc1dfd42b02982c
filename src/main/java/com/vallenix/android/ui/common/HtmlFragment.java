/*
 * Shows an HTML report string in a web view and, from a send menu item, writes that string to a
 * report file and shares it through a chooser. The html field must be set before onCreateView
 * runs, which loads it into the view; HtmlFragmentBuilder.injectArguments fills it from the
 * fragment arguments, and sendHtmlEmail reuses the same field for the file contents.
 */
package com.vallenix.android.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.BaseFragment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import timber.log.Timber;

public class HtmlFragment extends BaseFragment {
    private WebView htmlContainer;
    /**
     * Package-private so HtmlFragmentBuilder.injectArguments can assign it directly.
     */
    String html;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_html;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        htmlContainer = v.findViewById(R.id.html_container);
        htmlContainer.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        htmlContainer.getSettings().setBuiltInZoomControls(true);

        // Without this, onCreateOptionsMenu is not called and the send item never appears.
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
            sendHtmlEmail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static final String AUTHORITY = "com.vallenix.android.provider";

    private void sendHtmlEmail() {
        // getContext and getString need an attached fragment, so a detached one returns without
        // sending.
        if (!isAdded() || getContext() == null) {
            return;
        }

        Context context = getContext();
        File externalFolder = null;

        // Use external storage (DOCUMENTS directory)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            externalFolder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS);
        } else {
            // For older versions, use a "documents" folder in the external files dir
            externalFolder = new File(context.getExternalFilesDir(null), "documents");
        }

        // Fallback to internal storage if external is not available
        if (externalFolder == null) {
            externalFolder = context.getFilesDir();
        }

        // If mkdirs fails, the FileWriter below throws and the catch shows the failure toast.
        File rootFolder = new File(externalFolder, "reports");

        if (!rootFolder.exists()) {
            rootFolder.mkdirs();
        }

        // Characters not allowed in file names become underscores, e.g. a title "A/B: x" gives
        // "A_B_ x.html".
        String fileName = getString(R.string.time_off_report).replaceAll("[\\\\/:*?\"<>|]", "_") + ".html";
        File file = new File(rootFolder, fileName);
        // Append is false, so each send overwrites the earlier report of the same name.
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(html);
            writer.flush();
        } catch (IOException e) {
            Timber.e(e, "Failed to write HTML report");
            Toast.makeText(context, "Failed to create HTML report", Toast.LENGTH_SHORT).show();
            return;
        }

        // getUriForFile throws unless this authority names a FileProvider that exposes the reports
        // folder.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.time_off_report));
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the receiving app read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.time_off_report)));
    }
}
