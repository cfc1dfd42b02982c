/*
 * Robolectric tests for the reports tab of HomeActivity: the case without a job, and the HTML,
 * plain-text, Excel and PDF reports. createReport seeds a job starting on January 1 of the current
 * year, with one fiscal year and two leave types, "Holiday" and an empty "Errands". It then opens
 * the tab, selects a format and clicks create. HTML and plain-text reports are opened in their own
 * activity and sent through a chooser. Excel and PDF reports are written to a reports folder under
 * the app's external Documents directory, and the file name is taken from the notification's text.
 * The fields timeOffTitles and employeeName are read by createJob, so a test must set them before
 * calling createReport.
 */
package com.vallenix.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.LeaveTypeImage;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.home.HomeTab;
import com.vallenix.android.ui.reports.HtmlReportActivity;
import com.vallenix.android.ui.reports.PlainTextReportActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final Context context = TimeOffApplication.getContext();
    private Activity home;
    /**
     * Empty by default, so Holiday gets no time off either, and both leave types show the
     * no-time-off placeholder.
     */
    private String[] timeOffTitles = {};
    /**
     * The Excel test replaces this name with one that contains a slash.
     */
    private String employeeName = "Ann Lee";

    /**
     * Seeding happens before the activity is built, so the tab sees the job when it is created.
     * The main looper is idled after setup and again after switching pages, so the reports
     * fragment is laid out before any view lookup.
     */
    private void openReportsTab(boolean withJob) {
        if (withJob) {
            createJob();
        }
        home = Robolectric.buildActivity(HomeActivity.class, Henson.with(context).gotoHomeActivity().build()).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(HomeTab.REPORTS_TAB.getIndex());
        ShadowLooper.idleMainLooper();
    }

    private void createJob() {
        Calendar start = Calendar.getInstance();
        // Month 0 is January, so both the job and the fiscal year begin on January 1 of this year.
        // That is why the year spinner in createReport is expected to select the current year.
        start.set(start.get(Calendar.YEAR), 0, 1);
        Job job = Job.builder().employerName("Acme Works").employeeName(employeeName)
                .jobCreationDate(new DateWithoutTime(start.getTime())).leaveBenefitsStartDate(new DateWithoutTime(start.getTime())).build();
        job.save();
        FiscalYear fiscalYear = FiscalYear.builder().hoursPerDay(8).increments(TimeUnit.DAY)
                .startOfFiscalYear(new DateWithoutTime(start.getTime())).build();
        fiscalYear.setJob(job);
        fiscalYear.save();
        LeaveType leaveType = saveLeaveType("Holiday", fiscalYear);
        // Each title becomes a one-day approved time off dated today, which falls inside the
        // current fiscal year.
        for (String title : timeOffTitles) {
            TimeOff timeOff = TimeOff.builder().title(title).notes("").duration(1).increments(TimeUnit.DAY).status(TimeOffStatus.APPROVED)
                    .start(new DateWithoutTime(new Date())).end(new DateWithoutTime(new Date())).build();
            timeOff.setLeaveType(leaveType);
            timeOff.save();
        }
        // Sorted before Holiday and without time off, so its placeholder is followed by Holiday's section.
        saveLeaveType("Errands", fiscalYear);
    }

    private static LeaveType saveLeaveType(String name, FiscalYear fiscalYear) {
        LeaveType leaveType = LeaveType.builder().name(name).color(LeaveTypeColor.MARINE).image(LeaveTypeImage.VACATION)
                .increments(TimeUnit.DAY).accrual(Accrual.builder().build()).build();
        leaveType.setFiscalYear(fiscalYear);
        leaveType.save();
        return leaveType;
    }

    /**
     * Each test calls this only once, because it seeds a new job every time. The returned intent
     * is the next started activity; the Excel and PDF tests ignore it.
     */
    private Intent createReport(int radioId) {
        openReportsTab(true);
        Spinner accrualYear = home.findViewById(R.id.fiscal_year_to_report);
        // The spinner item is compared as a string, so the years must be offered as strings.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), accrualYear.getSelectedItem());
        home.findViewById(radioId).performClick();
        home.findViewById(R.id.create_report).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * This relies on the report writer posting a notification whose text is the file name, and on
     * that being the first notification.
     */
    private File writtenReport() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return reportFile(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private File reportFile(String name) {
        // The assert message is the full path, so a failure shows where the file was expected.
        File file = new File(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "reports"), name);
        assertTrue(file.getPath(), file.exists());
        return file;
    }

    /**
     * The send menu item must start a chooser; the intent actually sent is wrapped in it as
     * EXTRA_INTENT.
     */
    private Intent send(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_item_send);
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void withoutJobTheTabAsksForOne() {
        openReportsTab(false);
        // Without a job the create button is absent, and the reports title text appears exactly
        // once in the window.
        assertNull(home.findViewById(R.id.create_report));
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, context.getString(R.string.reports_title_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void htmlReportIsShownAndSentAsFile() throws Exception {
        Intent shown = createReport(R.id.html_radio);
        Activity report = Robolectric.buildActivity(HtmlReportActivity.class, shown).setup().get();
        Intent sent = send(report);
        assertEquals("text/html", sent.getType());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI from this authority, and its last path segment
        // must equal the written file's name.
        assertEquals("com.vallenix.android.fileprovider", uri.getAuthority());
        File file = reportFile(context.getString(R.string.time_off_report) + ".html");
        assertEquals(file.getName(), uri.getLastPathSegment());
        String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1 style=\"text-align: center;\">Acme Works</h1>"));
        // Leave type names are expected in upper case in every format.
        assertTrue(html.contains("HOLIDAY"));
        // Both leave types have no time off here, so the placeholder text must appear.
        assertTrue(html.contains(context.getString(R.string.reports_no_time_off_used_yet)));
    }

    @Test
    public void plainTextReportIsShownAndSentByEmail() {
        timeOffTitles = new String[]{"Dentist", "Moving day"};
        Intent shown = createReport(R.id.plain_text_radio);
        Activity report = Robolectric.buildActivity(PlainTextReportActivity.class, shown).setup().get();
        Intent sent = send(report);
        // The message/rfc822 type aims the chooser at email apps, and the report travels as
        // EXTRA_TEXT rather than as an attachment.
        assertEquals("message/rfc822", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Job: Acme Works\n"));
        assertTrue(text.contains("HOLIDAY\n"));
        // One time off a line, and the placeholder of the leave type without time off on its own.
        List<String> lines = Arrays.asList(text.split("\n"));
        assertTrue(text, lines.contains(context.getString(R.string.reports_no_time_off_used_yet)));
        // Each time off line starts with its title followed by ": ".
        assertTrue(text, lines.stream().anyMatch(line -> line.startsWith("Dentist: ")) && lines.stream().anyMatch(line -> line.startsWith("Moving day: ")));
    }

    @Test
    public void excelReportIsWrittenAsXls() throws Exception {
        // An Excel sheet name may not hold a slash.
        employeeName = "Ann Lee (Sales/IT)";
        // writtenReport then asserts the file exists, so this name must not stop the workbook from
        // being written.
        createReport(R.id.excel_report_radio);
        File file = writtenReport();
        assertTrue(file.getName().endsWith(".xls"));
        // HSSFWorkbook reads the binary .xls format, and try-with-resources closes the workbook
        // and its stream.
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
            String text = new ExcelExtractor(workbook).getText();
            assertTrue(text, text.contains("Acme Works"));
            assertTrue(text.contains("HOLIDAY"));
            assertTrue(text.contains(context.getString(R.string.reports_no_time_off_used_yet)));
        }
    }

    @Test
    public void pdfReportIsWritten() throws Exception {
        createReport(R.id.pdf_report_radio);
        File file = writtenReport();
        assertTrue(file.getName().endsWith(".pdf"));
        PdfReader reader = new PdfReader(file.getPath());
        // Only page 1 is extracted, so the job name, the leave type and the placeholder must all
        // fit on the first page.
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        assertTrue(text, text.contains("Acme Works"));
        assertTrue(text.contains("HOLIDAY"));
        // Unlike the other formats, this checks a literal English phrase and not the string
        // resource.
        assertTrue(text.contains("No time off used"));
    }
}
