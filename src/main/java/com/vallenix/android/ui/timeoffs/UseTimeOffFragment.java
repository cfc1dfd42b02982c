/*
 * Drives the form for entering or editing one time off against a leave type and a fiscal year.
 * onCreateView binds the views. setUpTimeOff then builds a one-day default TimeOff when none was
 * passed in, setTimeOffForm copies it into the inputs and setHeaderInformation fills the leave
 * type header. Changing the start date, the duration or the day/hour unit recomputes the earliest
 * allowed end date through getMinimumEndDate and calculateEndDate, which skip weekends unless the
 * fiscal year works them. didTapNext validates the inputs, writes them back into timeOff and opens
 * the request screen, and an OK result from that screen is passed on to the hosting activity.
 */
package com.vallenix.android.ui.timeoffs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Objects;
import com.vallenix.android.R;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.DatePickerDialogHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.formcells.DateFormInputView;
import com.vallenix.android.ui.formcells.TextInputField;
import com.vallenix.android.ui.formcells.UnitPickerView;
import com.vallenix.android.ui.leaveType.views.LeaveTypeIconView;
import com.vallenix.calculations.model.CalculationsResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.parceler.Parcels;

public class UseTimeOffFragment extends BaseFragment {
    /**
     * Request code for the confirmation screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_SEND_CONFIRM = 0;
    /**
     * Fragment manager tag shared by the start and end date pickers.
     */
    private static final String DIALOG_DATE = "DialogDate";
    /**
     * Initial duration of a new time off. With the day arithmetic in getMinimumEndDate, 1 day
     * gives an end offset of ceil(1) - 1 = 0, so start and end fall on the same day.
     */
    private static final int DEFAULT_TIME_OFF_DAYS = 1;

    @Inject
    SessionController sessionController;

    /**
     * Fiscal year, leave type, optional time off and session id are assigned from the fragment
     * arguments by UseTimeOffFragmentBuilder.injectArguments, which is why they are
     * package-private; fiscalYear and leaveType are dereferenced below without null checks.
     */
    FiscalYear fiscalYear;
    LeaveType leaveType;
    /**
     * Null on entry means a new time off is being created, and setUpTimeOff then replaces it with
     * a default one.
     */
    TimeOff timeOff;
    String sessionId;

    private TextView timeOffInfoFyTextInfo;
    private LeaveTypeIconView timeOffInfoLeaveTypeCategoryIcon;
    private TextView timeOffInfoLeaveTypeCategoryName;
    private TextView timeOffInfoLeaveTypeTotalDaysGenerated;

    private DateFormInputView endTimeOffView;
    private DateFormInputView startTimeOffView;
    private Button useTimeOffNextButton;

    private TextInputField title;
    private TextInputField duration;
    private TextView timeOffTotalDaysCount;
    private TextView rightBottomTextContainer;
    private TextInputField notes;
    /**
     * Unit currently selected in the form; it may differ from timeOff's increments until
     * didTapNext writes it back.
     */
    TimeUnit timeUnit;
    /**
     * Passed on to the request screen as creationMode.
     */
    private boolean createTimeOffMode;
    private TextView summaryLeaveTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_use_time_off;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        timeOffInfoLeaveTypeCategoryIcon = view.findViewById(R.id.time_off_info_leave_type_category_icon);
        timeOffInfoLeaveTypeCategoryName = view.findViewById(R.id.time_off_info_leave_type_category_name);
        timeOffInfoLeaveTypeTotalDaysGenerated = view.findViewById(R.id.time_off_info_leave_type_total_days_generated);

        // Bind the views with the xml layout ids
        startTimeOffView = view.findViewById(R.id.time_off_start_date_input_view);
        endTimeOffView = view.findViewById(R.id.time_off_end_date_input_view);
        useTimeOffNextButton = view.findViewById(R.id.use_time_off_next_button);

        // Form elements
        title = view.findViewById(R.id.use_time_off_title);
        duration = view.findViewById(R.id.use_time_off_duration);
        notes = view.findViewById(R.id.use_time_off_note);

        // Day count summary
        timeOffInfoFyTextInfo = view.findViewById(R.id.time_off_info_fy_text_info);
        timeOffTotalDaysCount = view.findViewById(R.id.time_off_total_days_count);
        rightBottomTextContainer = view.findViewById(R.id.right_bottom_text_container);
        summaryLeaveTime = view.findViewById(R.id.summary_leave_time);

        startTimeOffView.setOnClickListener(v -> didTapTimeOffStartInput());
        endTimeOffView.setOnClickListener(v -> didTapTimeOffEndInput());
        timeOffTotalDaysCount.setOnClickListener(v -> didTapTimeOffDaysAmount());
        useTimeOffNextButton.setOnClickListener(v -> didTapNext());

        // Order matters: setTimeOffForm reads timeOff, which setUpTimeOff must have built first,
        // and setHeaderInformation reads the start date that setTimeOffForm puts into the view.
        setUpTimeOff();
        setTimeOffForm();
        setHeaderInformation();

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    private void setUpTimeOff() {
        createTimeOffMode = timeOff == null;
        if (createTimeOffMode) {
            Date todayDate;
            Date endDate;
            // If TimeUnit is DAY then we set a default end of 0.0 days and calculate date from there...
            if (Objects.equals(fiscalYear.getIncrements(), TimeUnit.DAY)) {
                // Both branches end with midnight dates, because calculateEndDate and the start
                // passed to the builder are truncated to Calendar.DATE.
                todayDate = DateUtils.truncate(new Date(), Calendar.DATE);
                endDate = calculateEndDate(todayDate, 0);
            } else {
                // Otherwise the end date is derived from 0 hours converted to days
                int endDateInDaysDelta = (int) Math.ceil(TimeAmount.convertAmountFromUnitToUnit(0.0, TimeUnit.HOUR, TimeUnit.DAY, fiscalYear.getHoursPerDay()));
                todayDate = new Date();
                endDate = calculateEndDate(todayDate, endDateInDaysDelta);
            }
            timeOff = TimeOff.builder()
                    .refId("")
                    .duration((double) DEFAULT_TIME_OFF_DAYS)
                    .increments(fiscalYear.getIncrements())
                    .tenantId(sessionController.getSession(sessionId).getTenant().getTenantId())
                    .start(new DateWithoutTime(DateUtils.truncate(todayDate, Calendar.DATE)))
                    .end(new DateWithoutTime(endDate))
                    .build();
            timeUnit = timeOff.getIncrements();
        }
        timeUnit = timeOff.getIncrements();
        // updateTimeUnitString reads the duration back from this text, so the text must be set
        // first.
        duration.setText(StringUtils.doubleToStringWithTwoAfterComma(timeOff.getDuration()));
        updateTimeUnitString();
    }

    /**
     * Adds numberOfDays to startDate as plain calendar days when the fiscal year works weekends,
     * otherwise as business days through DateHelper.addBusinessDays, and drops the time of day
     * from the result. For example, a Thursday start plus 2 days gives the Saturday in the first
     * case.
     */
    private Date calculateEndDate(Date startDate, int numberOfDays) {
        if (fiscalYear.isWorkWeekends()) 
            return DateUtils.truncate(DateUtils.addDays(startDate, numberOfDays), Calendar.DATE);
        final Calendar startLocalDate = Calendar.getInstance();
        startLocalDate.setTime(startDate);
        return DateUtils.truncate(DateHelper.addBusinessDays(startLocalDate, numberOfDays), Calendar.DATE).getTime();
    }

    private void setTimeOffForm() {
        startTimeOffView.setDate(timeOff.getStart());
        endTimeOffView.setDate(timeOff.getEnd());
        setSummaryDaysText();

        title.setText(timeOff.getTitle());
        notes.setText(timeOff.getNotes());
        if (duration.getEditText() != null) {
            // When the duration field loses focus, its text is rewritten to the clamped
            // two-decimal value of getDurationAmount (non-numeric text becomes 0.00). The end date
            // is then reset to the new minimum, which discards any end date picked earlier.
            duration.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && duration != null) {
                    duration.setText(StringUtils.doubleToStringWithTwoAfterComma(getDurationAmount()));
                    endTimeOffView.setDate(getMinimumEndDate());
                }
            });
        }
    }

    public void setLeaveTypeImage(LeaveType leaveType) {
        timeOffInfoLeaveTypeCategoryIcon.setLeaveType(leaveType);
    }

    public void setLeaveTypeTextColor(LeaveTypeColor color) {
        timeOffInfoLeaveTypeCategoryName.setTextColor(color.getValue());
    }

    @SuppressWarnings("ConstantConditions")
    private void setHeaderInformation() {
        LeaveTypeColor color = leaveType.getColor();
        setLeaveTypeImage(leaveType);
        setLeaveTypeTextColor(color);
        timeOffInfoLeaveTypeCategoryName.setText(leaveType.getName());
        setSummaryDaysText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as backing out of the request screen, leaves this form open and
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SEND_CONFIRM) {
            // The returned time off is unwrapped and wrapped again under the same key, so the
            // hosting activity gets the same extras; a missing confirmed flag defaults to true.
            TimeOff returnedTimeOff = Parcels.unwrap(data.getParcelableExtra(RequestTimeOffFragment.TIME_OFF_REQUEST));
            boolean requestConfirmed = data.getBooleanExtra(RequestTimeOffFragment.TIME_OFF_REQUEST_CONFIRMED, true);
            Intent intent = new Intent();
            intent.putExtra(RequestTimeOffFragment.TIME_OFF_REQUEST, Parcels.wrap(returnedTimeOff));
            intent.putExtra(RequestTimeOffFragment.TIME_OFF_REQUEST_CONFIRMED, requestConfirmed);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Unlike setStartDate, this recomputes nothing, so an end date before the minimum end date is
     * only reported when didTapNext runs.
     */
    private void setEndDate(Date endDate) {
        Date endDateTruncated = DateUtils.truncate(endDate, Calendar.DATE);
        endTimeOffView.setDate(endDateTruncated);
    }

    private void setStartDate(Date startDate) {
        Date startDateTruncated = DateUtils.truncate(startDate, Calendar.DATE);
        startTimeOffView.setDate(startDateTruncated);
        // Try to update end Date to adjust to this new date
        endTimeOffView.setDate(getMinimumEndDate());
        // The summary is refreshed here because the leave type calculations are evaluated at the
        // start date.
        setSummaryDaysText();
    }

    /**
     * Returns the earliest end date that the current duration allows from the start date. In days,
     * the offset comes from getAmountOfDaysToCalculateEndDate; in hours it is ceil(hours /
     * hoursPerDay) - 1. With 8 hours per day, 8 hours gives 0 (same day), 12 hours gives ceil(1.5)
     * - 1 = 1 and 17 hours gives 2.
     */
    private Date getMinimumEndDate() {
        if (Objects.equals(timeUnit, TimeUnit.DAY)) {
            return calculateEndDate(startTimeOffView.getDate(), getAmountOfDaysToCalculateEndDate());
        } else {
            int endDateInDaysDelta = (int) Math.ceil(getDurationAmount() / fiscalYear.getHoursPerDay()) - 1;
            return calculateEndDate(startTimeOffView.getDate(), endDateInDaysDelta);
        }
    }

    /**
     * Day offset for a day-based duration: normally ceil(duration) - 1, so 2.5 days gives 2. It is
     * ceil(duration) when the start falls on a weekend and weekends are not worked, so 2.5 days
     * from a Saturday gives 3.
     */
    private int getAmountOfDaysToCalculateEndDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(startTimeOffView.getDate());
        if (DateHelper.dayIsInWeekend(c) && doesNotWorkWeekends())
            return (int) Math.ceil(getDurationAmount());
        else return (int) Math.ceil(getDurationAmount()) - 1;
    }

    private boolean doesNotWorkWeekends() {
        return !fiscalYear.isWorkWeekends();
    }

    /**
     * Parses the duration text and clamps it to -999..999, so "1200" gives 999.0, and any parse
     * failure gives 0.0. durationIsValid uses the same bounds but rejects out-of-range values
     * instead of clamping them.
     */
    private double getDurationAmount() {
        try {
            return Math.max(-999.0, Math.min(999.0, Double.parseDouble(duration.getText())));
        } catch (Exception e) {
            return 0.0;
        }
    }

    public void didTapTimeOffStartInput() {
        // Opens a date picker preset to the current start; the picked date goes to setStartDate,
        // which also moves the end date.
        DatePickerDialogHelper.createDialog(startTimeOffView.getDate(), this::setStartDate).show(getActivity().getFragmentManager(), DIALOG_DATE);
    }

    public void didTapTimeOffEndInput() {
        DatePickerDialogHelper.createDialog(endTimeOffView.getDate(), this::setEndDate).show(getActivity().getFragmentManager(), DIALOG_DATE);
    }

    public void didTapTimeOffDaysAmount() {
        // The picker opens on the current timeUnit. Confirming changes only the unit, not the
        // number, so 8 entered as days becomes 8 hours and the end date is recomputed with the
        // hour formula.
        UnitPickerView unitPicker = new UnitPickerView(getContext(), timeUnit);
        new MaterialDialog.Builder(getContext())
                .customView(unitPicker, true)
                .positiveText(android.R.string.ok)
                .title(R.string.select_days_or_hours)
                .onPositive((dialog, which) -> {
                    timeUnit = unitPicker.getSelectedUnit();
                    updateTimeUnitString();
                    // try to update end Date to adjust to this
                    endTimeOffView.setDate(getMinimumEndDate());
                })
                .show();
    }

    private void setSummaryDaysText() {
        // The leave type's fiscal year must be set before performCalculations runs; this mutates
        // the same leaveType object that didTapNext later passes to the request screen.
        leaveType.setFiscalYear(fiscalYear);
        CalculationsResult calculations = leaveType.performCalculations(new DateWithoutTime(startTimeOffView.getDate()));
        // The year label shows the calendar year of the start date, not a range taken from the
        // fiscal year.
        int fiscalYearOfStartStartDate = DateUtils.toCalendar(startTimeOffView.getDate()).get(Calendar.YEAR);
        timeOffInfoFyTextInfo.setText(String.valueOf(fiscalYearOfStartStartDate));
        String summaryDaysText = "On " + DateHelper.getDateDeviceFormat(startTimeOffView.getDate());
        String availableText = StringUtils.doubleToStringWithTwoAfterComma(calculations.getAvail()) + " Avail";
        rightBottomTextContainer.setText(availableText);
        timeOffInfoLeaveTypeTotalDaysGenerated.setText(summaryDaysText);
        // The formula text uses the fiscal year's increments, not the unit currently selected in
        // the form.
        String formulaFromCalculationsInTimeUnit = leaveType.getStringFormulaFromCalculationsInTimeUnit(fiscalYear,
                fiscalYear.getIncrements(), new DateWithoutTime(startTimeOffView.getDate()));
        summaryLeaveTime.setText(formulaFromCalculationsInTimeUnit);
        summaryLeaveTime.setVisibility(View.VISIBLE);
    }

    private void updateTimeUnitString() {
        String capitalizedTimeUnit = StringUtils.capitalize(timeUnit);
        // If capitalizing the unit yields null, the label keeps its previous text.
        if (capitalizedTimeUnit == null) {
            return;
        }
        // The label combines the duration with its pluralized unit, so it must be refreshed
        // whenever either changes.
        String withTwoAfterComma = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(getDurationAmount(), capitalizedTimeUnit, false);
        timeOffTotalDaysCount.setText(withTwoAfterComma);
    }

    public void didTapNext() {
        // If the duration field has focus, clearing it fires that field's focus listener, which
        // normalizes the text and resets the end date before validation reads them.
        duration.clearFocus();
        // The title is the only required text field.
        List<TextInputField> emptyTextInputFieldList = Collections.singletonList(title);
        if (UiHelper.thereIsAnEmptyTextInputField(emptyTextInputFieldList)) {
            UiHelper.colorEmptyTextInputFields(emptyTextInputFieldList);
            showMessage(R.string.error_invalid_empty_title);
        } else if (!durationIsValid()) {
            showMessage(R.string.error_duration_not_valid);
        } else if (datesAreValid()) {
            timeOff.setIncrements(timeUnit);
            timeOff.setDuration(getDurationAmount());
            timeOff.setStart(new DateWithoutTime(startTimeOffView.getDate()));
            timeOff.setEnd(new DateWithoutTime(endTimeOffView.getDate()));
            timeOff.setTitle(title.getText());
            timeOff.setNotes(notes.getText());
            startActivityForResult(Henson.with(getContext())
                    .gotoRequestTimeOffActivity()
                    .fiscalYear(fiscalYear)
                    .leaveType(leaveType)
                    .timeOff(timeOff)
                    .creationMode(createTimeOffMode)
                    .build(), REQUEST_SEND_CONFIRM);
        } else if (startDateGreaterThanEndDate()) {
            showMessage(R.string.error_start_date_greater_than_end_date);
        } else if (!datesAmountAreCorrect()) {
            showMessage(R.string.error_amount_greater_than_dates);
            // it is best to first check this, because if this is false, it does not matter if startDateGreaterThanHireDate or startDateGreaterThanFiscalYearStart
        } else if (!startDateGreaterThanFiscalYearStart()) {
            showMessage(R.string.error_start_date_greater_than_accrual_year_start);
        } else {
            showMessage(R.string.error_prior_to_hire_date);
        }
    }

    /**
     * True only if the start is on or after both the fiscal year start and the hire date, the
     * start is not after the end, and the end reaches the minimum end date for the duration.
     */
    private boolean datesAreValid() {
        return startDateGreaterThanFiscalYearStart() &&
                datesAmountAreCorrect() &&
                !startDateGreaterThanEndDate() &&
                startDateGreaterThanHireDate();
    }

    private boolean durationIsValid() {
        // Accepts any number from -999 to 999 inclusive, zero and negatives included; unparsable
        // text is invalid.
        try {
            double parseDouble = Double.parseDouble(duration.getText());
            return (parseDouble >= -999.0 && parseDouble <= 999.0);
        } catch (Exception e) {
        }
        return false;
    }

    private boolean startDateGreaterThanFiscalYearStart() {
        // Compares by calendar day only and counts the same day as valid, as
        // startDateGreaterThanHireDate also does.
        return DateUtils.truncatedCompareTo(startTimeOffView.getDate(), fiscalYear.getStartOfFiscalYear(), Calendar.DATE) >= 0;
    }

    private boolean datesAmountAreCorrect() {
        Date minimumEndDate = getMinimumEndDate();
        // Compares exact Date values rather than calendar days; an end equal to the minimum
        // passes.
        return endTimeOffView.getDate().compareTo(minimumEndDate) >= 0;
    }

    private boolean startDateGreaterThanEndDate() {
        return DateUtils.truncatedCompareTo(startTimeOffView.getDate(), endTimeOffView.getDate(), Calendar.DATE) > 0;
    }

    private boolean startDateGreaterThanHireDate() {
        // The hire date is taken as the creation date of the fiscal year's associated job.
        DateWithoutTime jobCreationDate = fiscalYear.getAssociatedJob().getJobCreationDate();
        return DateUtils.truncatedCompareTo(startTimeOffView.getDate(), jobCreationDate, Calendar.DATE) >= 0;
    }
}
