/*
 * onCreateView wires the format radios and the year spinner, and setJob can come before or after
 * it. Both paths end in showFiscalYears, so the spinner matches the current job. Tapping create
 * may first ask for the storage permission, and onRequestPermissionsResult then resumes.
 * createReport reads the shared job and reportOption fields and branches on the format. The
 * spinner's positions are indices into job.getFiscalYears().
 */
package com.vallenix.android.ui.reports;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.common.NotificationChannel;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.firebase.NotificationId;
import com.vallenix.android.helper.ExportFileHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.Session;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The Reports tab when the user has jobs: pick an accrual year of the job and a format, then
 * create the report. HTML and plain text open in their report screens; PDF and Excel are written
 * under the app's Documents/reports and announced by a notification that opens the file.
 */
public class ReportsGenerationFragment extends BaseFragment {

    /**
     * Matched in onRequestPermissionsResult so that only this request resumes report creation.
     */
    private static final int REQUEST_WRITE_STORAGE = 1002;

    @Inject
    JobController jobController;

    @Inject
    NotificationManager notificationManager;

    @Inject
    SessionController sessionController;

    /**
     * Null until setJob; while null the spinner is empty and creating a report only shows a
     * warning.
     */
    Job job;

    /**
     * Kept on the fragment rather than the view, so a rebuilt view re-checks the same format.
     */
    private ReportOption reportOption;
    private Spinner fiscalYearSpinner;
    private final List<RadioButton> reportRadios = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reports;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fiscalYearSpinner = view.findViewById(R.id.fiscal_year_to_report);
        // onCreateView can run again for the same fragment; clearing drops the old view's radios
        // so only current ones are unchecked.
        reportRadios.clear();
        for (int radioId : new int[]{R.id.pdf_report_radio, R.id.excel_report_radio, R.id.html_radio, R.id.plain_text_radio}) {
            RadioButton radio = view.findViewById(radioId);
            // This also fires for the setChecked calls below, so the first check sets reportOption
            // as well.
            radio.setOnCheckedChangeListener(this::onReportOptionChecked);
            reportRadios.add(radio);
        }
        // A new view keeps the format chosen before; PDF is the first choice.
        final ReportOption selected = reportOption == null ? ReportOption.PDF : reportOption;
        for (RadioButton radio : reportRadios) {
            // For example, on the first view reportOption is null, so the PDF radio is checked,
            // its listener sets reportOption to PDF, and the other three are set false.
            radio.setChecked(ReportOption.getOption(radio.getId()) == selected);
        }
        view.findViewById(R.id.create_report).setOnClickListener(v -> didTapCreateReport());
        // Covers setJob having run before the spinner existed, when showFiscalYears returned
        // early.
        showFiscalYears();
        return view;
    }

    public void setJob(Job job) {
        this.job = job;
        // If the view is not built yet, this returns at once and onCreateView fills the spinner
        // later.
        showFiscalYears();
    }

    /**
     * The radios sit in their own rows, so checking one unchecks the others here.
     */
    private void onReportOptionChecked(CompoundButton button, boolean isChecked) {
        // Unchecks, including those made by the loop below, end here, so the loop does not
        // cascade.
        if (!isChecked) {
            return;
        }
        reportOption = ReportOption.getOption(button.getId());
        for (RadioButton radio : reportRadios) {
            if (radio != button) {
                radio.setChecked(false);
            }
        }
    }

    /**
     * Lists the job's accrual years, newest first as the job orders them.
     */
    private void showFiscalYears() {
        if (fiscalYearSpinner == null) {
            return;
        }
        // The years keep the job's order, so spinner position i is fiscal year i of the job.
        final List<String> years = job == null ? new ArrayList<>()
                : Stream.of(job.getFiscalYears()).map(FiscalYear::getFiscalYearString).toList();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(fiscalYearSpinner.getContext(),
                android.R.layout.simple_spinner_item, years);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fiscalYearSpinner.setAdapter(adapter);
    }

    private FiscalYear getSelectedFiscalYear() {
        // getSelectedItemPosition gives -1 when nothing is selected, for example with an empty
        // list. The bounds check also covers a job whose year list no longer matches the spinner.
        final int position = fiscalYearSpinner == null ? -1 : fiscalYearSpinner.getSelectedItemPosition();
        if (job == null || position < 0 || position >= job.getFiscalYears().size()) {
            return null;
        }
        return job.getFiscalYears().get(position);
    }

    private void didTapCreateReport() {
        // Before KitKat the app's external files dir needs the storage permission.
        final boolean writesFile = reportOption == ReportOption.PDF || reportOption == ReportOption.EXCEL;
        if (writesFile && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult. HTML and plain text never ask,
            // because they write no file.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            return;
        }
        createReport();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_WRITE_STORAGE) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createReport();
        } else {
            showMessage(R.string.permission_required_message_reports);
        }
    }

    private void createReport() {
        final FiscalYear fiscalYear = getSelectedFiscalYear();
        // Either one missing gives the same warning, and no report is made.
        if (fiscalYear == null || reportOption == null) {
            showMessage(R.string.warning_unable_to_create_report);
            return;
        }
        // A job with no account session (a guest) is reported without a domain name.
        final Session session = sessionController.getSessionByTenant(job.getTenantId());
        switch (reportOption) {
            case HTML:
                // The whole report goes as a string extra to the report screen.
                startActivity(Henson.with(getContext()).gotoHtmlReportActivity()
                        .htmlString(jobController.getJobHtmlString(job, fiscalYear, session)).build());
                break;
            case PLAIN_TEXT:
                startActivity(Henson.with(getContext()).gotoPlainTextReportActivity()
                        .plainTextString(jobController.getPlainTextFromJob(job, fiscalYear, session)).build());
                break;
            case EXCEL:
                notifyReportCreated(jobController.getExcelDocumentFromJob(getContext(), job, fiscalYear, session));
                break;
            case PDF:
                // The employer name and year string are joined by a space, and characters not
                // allowed in file names become "_": "North/South" becomes "North_South".
                final String fileName = String.format(Locale.getDefault(), "%s %s",
                        job.getEmployerName(), fiscalYear.getFiscalYearString()).replaceAll("[\\\\/:*?\"<>|]", "_");
                // The PDF is rendered from the same HTML as the HTML report.
                notifyReportCreated(jobController.getPDFFromHtmlString(
                        jobController.getJobHtmlString(job, fiscalYear, session), fileName,
                        getString(R.string.time_off_report)));
                break;
        }
    }

    /**
     * Posts a notification that opens (or, with no viewer, shares) the written report file.
     */
    private void notifyReportCreated(File file) {
        // The controller signals failure with a null or missing file.
        if (file == null || !file.exists()) {
            showMessage(R.string.warning_unable_to_create_report);
            return;
        }
        final Context context = getContext();
        final String name = file.getName();
        // The text after the last dot picks the MIME type ("report.pdf" gives "pdf"). A name with
        // no dot passes the whole name, since lastIndexOf returns -1.
        final Intent openIntent = ExportFileHelper.buildOpenOrShareIntent(context, file,
                ExportFileHelper.mimeForExtension(name.substring(name.lastIndexOf('.') + 1)),
                context.getPackageName() + ".fileprovider");
        // FLAG_IMMUTABLE exists only from API 23, so older releases get no extra flag.
        final int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // With request code 0 and FLAG_UPDATE_CURRENT, a later report updates the same pending
        // intent, so it opens the newest file.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | immutable);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannel.GENERAL.getId())
                .setContentTitle(getString(R.string.time_off_report))
                .setContentText(name)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.appTeal))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.time_off_full_logo_notification);
        // A fixed ID makes each new report's notification replace the last one.
        notificationManager.notify(NotificationId.PDF_GENERATED_NOTIFICATION.getId(), builder.build());
    }
}
