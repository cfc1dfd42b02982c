/*
 * Shows a job's summary: supervisor and employee names, the current fiscal year and its renewal
 * date, one row per leave type, and header totals for time used and remaining. Data comes in
 * through setJob, which stores the job, session and subscriber but fills the views only once they
 * are looked up and the fragment is added; onCreateView replays an earlier setJob for that reason.
 * setJobInfo records the fiscal year and its start calendar, which the leave type rows, the header
 * and the renewal dialog then read, so it must run before them. Tapping the expired-year icon or
 * the year label sends a null to the stored subscriber to ask for the finished year to be closed.
 */
package com.vallenix.android.ui.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.android.R;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.common.ActivityRequest;
import com.vallenix.android.ui.common.SwipeFragment;
import com.vallenix.android.ui.formcells.LeaveTypeInformationView;
import com.vallenix.calculations.model.CalculationsResult;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;

public class JobInfoFragment extends SwipeFragment {

    /**
     * Emptied and refilled by setLeaveTypesInfo, with one LeaveTypeInformationView per leave type.
     */
    private LinearLayout categoriesInformationContainer;

    /**
     * Package-private so JobInfoFragmentBuilder.injectArguments can assign it; stays null until a
     * job is injected or set.
     */
    Job job;

    /**
     * Assigned in setJobInfo; the leave type rows, their click handlers and the summary header all
     * read it, so they need setJobInfo to have run first.
     */
    FiscalYear fiscalYear;

    Session session;

    /**
     * Kept only so onCreateView can pass it back into setJob when replaying a job set before the
     * views existed.
     */
    private Subscriber<Void> closeFiscalYearSubscriber;
    /**
     * The subscriber the tap handlers call onNext(null) on; it is assigned in setJobInfo, so those
     * taps need setJobInfo to have run.
     */
    private Subscriber<Void> subscriber;
    private ImageView renewsInformationIcon;
    private ViewGroup fiscalYearRenewsLayout;
    private TextView fiscalYearRenews;
    private TextView usedTimeAmount;
    private TextView usedTimeUnit;
    private TextView remainingTimeAmount;
    private TextView remainingTimeUnit;
    private TextView employeeNameInfo;
    private TextView fiscalYearRenewalDate;
    private TextView fiscalYearLabel;
    private ImageView warningExpiredIcon;

    /**
     * Holds the current fiscal year's start after setJobInfo; until then it holds the time the
     * fragment was created. The renewal dialog adds one year to it.
     */
    Calendar startOfFiscalYearCalendar = Calendar.getInstance(TimeZone.getDefault());

    /**
     * Filled through JobInfoFragment_MembersInjector.
     */
    @Inject
    LeaveTypeController leaveTypeController;

    @Inject
    JobController jobController;

    private TextView supervisorNameLabel;

    private TextView supervisorNameTitleLabel;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_job_information;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        supervisorNameTitleLabel = (TextView) view.findViewById(R.id.supervisor_text_title);
        supervisorNameLabel = (TextView) view.findViewById(R.id.supervisor_name_info);
        fiscalYearLabel = (TextView) view.findViewById(R.id.fy_text_info);
        fiscalYearRenewalDate = (TextView) view.findViewById(R.id.fiscal_year_renewal_date);
        employeeNameInfo = (TextView) view.findViewById(R.id.employee_name_info);
        remainingTimeUnit = (TextView) view.findViewById(R.id.remaining_time_unit);
        remainingTimeAmount = (TextView) view.findViewById(R.id.remaining_time_amount);
        usedTimeUnit = (TextView) view.findViewById(R.id.used_time_unit);
        usedTimeAmount = (TextView) view.findViewById(R.id.used_time_amount);
        fiscalYearRenews = (TextView) view.findViewById(R.id.fiscal_year_renews);
        renewsInformationIcon = (ImageView) view.findViewById(R.id.fiscal_year_renews_icon);
        fiscalYearRenewsLayout = (ViewGroup) view.findViewById(R.id.fiscal_year_renews_layout);
        categoriesInformationContainer = (LinearLayout) view.findViewById(R.id.categories_information_container);
        warningExpiredIcon = (ImageView) view.findViewById(R.id.warning_expired_fiscal_year);
        warningExpiredIcon.setOnClickListener(v -> closeFiscalYearAndGenerateNextOne());
        fiscalYearLabel.setOnClickListener(v -> didTapFiscalYearTextView());
        renewsInformationIcon.setOnClickListener(v -> didTapRenewalInformation());
        // setJob only touches views once they have been looked up, so a job set earlier is
        // applied here once the views exist.
        if (job != null) {
            setJob(job, session, closeFiscalYearSubscriber);
        }
        return view;
    }

    /**
     * Null or empty hides both the title and the value; otherwise both are shown, with the value
     * set to the name.
     */
    public void setSupervisorNameLabel(final String supervisorName) {
        if (StringUtils.stringIsNullOrEmpty(supervisorName)) {
            supervisorNameLabel.setVisibility(View.GONE);
            supervisorNameTitleLabel.setVisibility(View.GONE);
        } else {
            supervisorNameTitleLabel.setVisibility(View.VISIBLE);
            supervisorNameLabel.setText(supervisorName);
            supervisorNameLabel.setVisibility(View.VISIBLE);
        }
    }

    public void setEmployeeNameLabel(final String employeeName) {
        employeeNameInfo.setText(employeeName);
    }

    public void setFiscalYearRenewalDateTextView(final String fiscalYearRenewalDate) {
        this.fiscalYearRenewalDate.setText(fiscalYearRenewalDate);
        // The check runs asynchronously. When the date text is ellipsized, the inline renews row
        // turns INVISIBLE, which keeps its space, and the info icon appears so the full date can
        // be read in a dialog. Otherwise the row shows and the icon is removed with GONE.
        UiHelper.isEllipsizedTextView(this.fiscalYearRenewalDate, fiscalYearRenews).subscribe(
            new GeneralSingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(final Boolean isEllipsized) {
                    // The result can arrive after the fragment is detached, so the views are
                    // touched only while it is still added.
                    if (isAdded()) {
                        fiscalYearRenewsLayout.setVisibility(isEllipsized ? View.INVISIBLE : View.VISIBLE);
                        renewsInformationIcon.setVisibility(isEllipsized ? View.VISIBLE : View.GONE);
                    }
                }
            }
        );
    }

    public void setJob(final Job job, final Session session, final Subscriber<Void> closeFiscalYearSubscriber) {
        this.job = job;
        this.session = session;
        this.closeFiscalYearSubscriber = closeFiscalYearSubscriber;
        // A non-null fiscalYearLabel shows that onCreateView has looked up the views; isAdded
        // guards the getString and getContext calls further down.
        if (fiscalYearLabel != null && isAdded()) {
            setSupervisorNameLabel(job.getSupervisorName());
            setEmployeeNameLabel(job.getEmployeeName());
            // The expired warning appears only when the job flags it and the session is a personal
            // account.
            showFiscalYearExpired(job.isShowFiscalYearFinishedWarning() && session.isPersonalAccount());
            String accrualYearStartDate = DateHelper.getDateDeviceFormat(job.getNextFiscalYearStartDate());
            // setJobInfo, on the next line, replaces this text with a date derived from the
            // current fiscal year's start.
            setFiscalYearRenewalDateTextView(accrualYearStartDate);
            // Must come before setLeaveTypesInfo, which reads the fiscalYear field this sets.
            setJobInfo(job.getCurrentFiscalYear(), closeFiscalYearSubscriber);
            setLeaveTypesInfo();
        }
    }

    public void showFiscalYearExpired(final boolean show) {
        if (show) {
            warningExpiredIcon.setVisibility(View.VISIBLE);
        } else {
            warningExpiredIcon.setVisibility(View.GONE);
        }
    }

    public void setJobInfo(final FiscalYear fiscalYear, final Subscriber<Void> closeFiscalYearSubscriber) {
        this.subscriber = closeFiscalYearSubscriber;
        this.fiscalYear = fiscalYear;
        // Example: a start of 1 April 2023 gives the label "2023" and a renewal date of 1 April
        // 2024 in the device date format.
        startOfFiscalYearCalendar.setTime(fiscalYear.getStartOfFiscalYear());
        int startDayAccrualYear = startOfFiscalYearCalendar.get(Calendar.YEAR);
        fiscalYearLabel.setText(String.valueOf(startDayAccrualYear));
        Date nextFiscalYearDate = DateHelper.addYearsMonthsToDate(startOfFiscalYearCalendar.getTime(), 1, 0);
        String accrualYearStartDate = DateHelper.DATE_DEVICE_FORMAT.format(nextFiscalYearDate);

        setFiscalYearRenewalDateTextView(accrualYearStartDate);
    }

    public void setLeaveTypesInfo() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        categoriesInformationContainer.removeAllViews();
        double totalUsed = 0;
        double totalAvail = 0;
        // Runs before any leave type's results are read in the loop.
        leaveTypeController.updateCalculations(true);
        // Totals are sums over all rows. For example, two types with used 3 and 5 and available 10
        // and 2 give a header of 8 used and 12 remaining.
        for (final LeaveType leaveType : fiscalYear.getSortedLeaveTypes()) {
            CalculationsResult calculationsResult = leaveType.performCalculations();
            totalUsed += calculationsResult.getUsed();
            totalAvail += calculationsResult.getAvail();
            LeaveTypeInformationView leaveTypesInformationView = createLeaveTypeInfoFieldCell(leaveType);
            // A leave type with configured accruals opens its information screen. Otherwise, a
            // business account only gets a dialog saying it cannot be configured, and other
            // accounts get a yes/no dialog whose yes opens the editable accrual editor.
            leaveTypesInformationView.setOnClickListener(view -> {
                if (leaveType.hasConfiguredAccruals()) {
                    Intent intent = Henson.with(getContext()).gotoLeaveTypeInformationActivity()
                        .fiscalYear(fiscalYear)
                        .job(job)
                        .leaveType(leaveType).build();
                    startActivity(intent);
                } else {
                    if (session.isBusinessAccount()) {
                        final String title = String.format(Locale.getDefault(), getString(R.string.leave_type_not_configured), leaveType.getName());
                        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                            .positiveText(R.string.ok)
                            .title(title).content(R.string.cannot_configure_leave_type).build();
                        dialog.show();
                    } else {
                        new MaterialDialog.Builder(getContext())
                            .content(R.string.leave_type_disable_dialog_message)
                            .negativeText(R.string.no)
                            .positiveText(R.string.yes)
                            .title(R.string.leave_type_disable_dialog_title)
                            .onPositive((dialog, which) -> {
                                Intent intent = Henson.with(getContext())
                                    .gotoAdvancedAccrualsActivity()
                                    .defaultAccrual(fiscalYear.getDefaultAccrual())
                                    .fiscalYear(fiscalYear)
                                    .job(job)
                                    .leaveType(leaveType)
                                    .readOnly(false)
                                    .session(session)
                                    .saveResultAfterFinishing(true).build();
                                // The FORM_ACCRUAL request code identifies this editor's result
                                // when it comes back to the fragment.
                                startActivityForResult(intent, ActivityRequest.FORM_ACCRUAL.requestCode());
                            }).show();
                    }
                }
            });
            categoriesInformationContainer.addView(leaveTypesInformationView);
        }
        // Called once with the full sums, so with no leave types the header shows zero.
        setSummaryUsedAndRemainingHeaderInfo(totalAvail, totalUsed);
    }

    public void setSummaryUsedAndRemainingHeaderInfo(final double avail, final double used) {
        // Each unit text is the word for the fiscal year's increments, pluralized for the amount
        // and capitalized, then a line break and the "remain" or "used" label. Note that avail is
        // the first parameter.
        String remainText = StringUtils.capitalize(StringUtils.pluralize(avail, fiscalYear.getIncrements(), false)) + "\n" + getString(R.string.remain);
        remainingTimeUnit.setText(remainText);
        remainingTimeAmount.setText(StringUtils.doubleToString(avail));
        String usedText = StringUtils.capitalize(StringUtils.pluralize(used, fiscalYear.getIncrements(), false)) + "\n" + getString(R.string.used);
        usedTimeUnit.setText(usedText);
        usedTimeAmount.setText(StringUtils.doubleToString(used));
    }

    private LeaveTypeInformationView createLeaveTypeInfoFieldCell(final LeaveType leaveType) {
        // Each cell fills the container's width and wraps its content height. It shows the
        // controller's entity for the leave type, not the object passed in.
        LeaveTypeInformationView leaveTypesInformationCellView = new LeaveTypeInformationView(getContext(), null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leaveTypesInformationCellView.setLayoutParams(layoutParams);
        leaveTypesInformationCellView.setFiscalYear(fiscalYear);
        leaveTypesInformationCellView.setInfoCellLeaveType(leaveTypeController.getEntity(leaveType));
        return leaveTypesInformationCellView;
    }

    public void closeFiscalYearAndGenerateNextOne() {
        // Only a finished current year sends the request. This handler does not check the account
        // type; the icon it hangs on is shown only for personal accounts.
        if (job.currentFiscalYearAlreadyFinished()) {
            subscriber.onNext(null);
        }
    }

    public void didTapFiscalYearTextView() {
        // Unlike the icon handler, this one also requires a personal account, because the year
        // label is always visible.
        if (job.currentFiscalYearAlreadyFinished() && session.isPersonalAccount()) {
            subscriber.onNext(null);
        }
    }

    public void didTapRenewalInformation() {
        SimpleDateFormat sf = DateHelper.getJobInfoSimpleDateFormat();
        // Computed the same way as in setJobInfo, but formatted with the job-info date pattern and
        // inserted into the string resource's placeholder through MessageFormat.
        Date fiscalYearStartDate = DateHelper.addYearsMonthsToDate(startOfFiscalYearCalendar.getTime(), 1, 0);
        String message = sf.format(fiscalYearStartDate);
        String text = MessageFormat.format(getString(R.string.accrual_year_start_date), message);
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
            .title(R.string.next_accrual_year).content(text)
            .positiveText(android.R.string.ok).build();
        dialog.show();
    }

    public FiscalYear getFiscalYear() {
        return fiscalYear;
    }
}
