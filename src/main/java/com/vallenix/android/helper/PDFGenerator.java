/*
 * Writes HTML as a US Letter PDF into a reports folder of the app's external files storage and
 * returns the file, or null when any I/O or document error occurs. The document gets its metadata
 * and page size before it is opened, then iText's XMLWorker parses the HTML into it. The document
 * and writer are closed in finally, and errors from closing them are ignored.
 */
package com.vallenix.android.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.vallenix.android.TimeOffApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import timber.log.Timber;

public class PDFGenerator {

    public static File createPDF(String path, String title, String html) {
        final Document document = new Document();
        PdfWriter writer = null;
        File reportFile = null;
        try {
            final Context context = TimeOffApplication.getContext();
            final File externalDir;
            // From KitKat on, the file goes under the Documents subfolder; earlier versions use
            // the root of the external files directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            } else {
                externalDir = context.getExternalFilesDir(null);
            }
            // A null directory, returned when shared storage is unavailable, becomes an
            // IOException so it ends in the shared failure path.
            if (externalDir == null) {
                throw new IOException("External files dir is null");
            }
            final File reportDir = new File(externalDir, "reports");
            if (!reportDir.exists()) {
                final boolean created = reportDir.mkdirs();
                if (!created) {
                    throw new IOException("Failed to create reports dir: " + reportDir.getAbsolutePath());
                }
            }
            // path is used as the base file name; an existing file with the same name is
            // overwritten.
            reportFile = new File(reportDir, path + ".pdf");
            Timber.e("REPORT_PATH: %s", reportFile.getAbsolutePath());
            writer = PdfWriter.getInstance(document, new FileOutputStream(reportFile));
            document.addCreationDate();
            document.addProducer();
            document.addTitle(title);
            document.setPageSize(PageSize.LETTER);

            document.open();
            // getBytes and InputStreamReader both use the platform default charset, so the text is
            // decoded the same way it was encoded.
            final InputStream is = new ByteArrayInputStream(html.getBytes());
            final Reader xmlReader = new InputStreamReader(is);
            XMLWorkerHelper.getInstance().parseXHtml(writer, document, xmlReader);

        } catch (IOException | DocumentException e) {
            Timber.e(e, "Unable to create PDF");
            Timber.e(e, "REPORT_FAIL: createPDF threw");
            // Any failure returns null, even if a partial file was already created.
            reportFile = null;
        } finally {
            try {
                if (document.isOpen()) {
                    document.close();
                }
            } catch (Exception ignore) {
                //NOP
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ignore) {
                //NOP
            }
        }
        return reportFile;
    }
}
