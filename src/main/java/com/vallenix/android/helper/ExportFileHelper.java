package com.vallenix.android.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Utility for handling file exports (PDF, Excel, etc.)
 */
public final class ExportFileHelper {

    private ExportFileHelper() {
        // Utility class - prevent instantiation
    }

    /**
     * Gets the export file directory and returns a File object for the given filename
     * @param context Application context
     * @param fileName Name of the file WITHOUT extension
     * @param extension File extension, with or without leading dot (e.g., ".xlsx", "html")
     */
    public static File getExportFile(Context context, String fileName, String extension) throws IOException {
        // Unlike the Excel report path, there is no fallback to internal storage: a missing
        // external dir is reported as IOException.
        File exportDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            exportDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            // Before KitKat, files go under the external files root rather than a Documents
            // folder.
            exportDir = context.getExternalFilesDir(null);
        }
        if (exportDir == null) {
            throw new IOException("External files dir is null");
        }

        File outDir = new File(exportDir, "exports");
        if (!outDir.exists()) {
            // An existing directory is accepted; only a failed creation throws.
            if (!outDir.mkdirs()) {
                throw new IOException("Failed to create exports directory: " + outDir.getAbsolutePath());
            }
        }

        // "xls" and ".xls" both give fileName + ".xls".
        String ext = extension.startsWith(".") ? extension : "." + extension;
        return new File(outDir, fileName + ext);
    }

    /**
     * Gets the MIME type for a given file extension
     * @param extension File extension, with or without leading dot (e.g., "xlsx", ".html")
     */
    public static String mimeForExtension(String extension) {
        // Locale.US keeps the lowering stable, so "HTML" matches "html" under any default locale.
        String ext = extension.toLowerCase(Locale.US);
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        switch (ext) {
            case "pdf": return "application/pdf";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "xls": return "application/vnd.ms-excel";
            case "html": return "text/html";
            case "txt": return "text/plain";
            // Unknown extensions fall back to a generic binary type.
            default: return "application/octet-stream";
        }
    }

    /**
     * Builds an intent to open or share a file with proper permissions
     * @param context Application context
     * @param file File to open
     * @param mimeType MIME type of the file
     * @param fileProviderAuthority FileProvider authority
     */
    public static Intent buildOpenOrShareIntent(Context context, File file, String mimeType, String fileProviderAuthority) {
        // The file must lie under a path configured for this FileProvider authority, or this call
        // throws.
        Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority, file);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(uri, mimeType);
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets the intent start from a non-Activity context.
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Offer "share" fallback when no viewer app resolves
        if (view.resolveActivity(context.getPackageManager()) != null) {
            return view;
        }

        // Share path used only when nothing can view this MIME type; it still grants read access
        // to the content URI.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(mimeType);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(share, "Share file").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
