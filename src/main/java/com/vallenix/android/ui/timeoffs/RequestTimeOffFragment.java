/*
 * Shows a summary of a proposed leave of absence and lets the user save it as approved or as
 * pending. The fragment arguments supply the leave type, fiscal year, time off and creation flag.
 * onCreateView binds the views, links the fiscal year into the leave type, fills the leave type
 * header and the balance and date summary, and hides the confirm option for business accounts.
 * Either button sets the status of the time off and saves it with its leave type. It then returns
 * the time off to the calling activity as a Parceler-wrapped result and finishes.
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

import com.annimon.stream.Optional;
import com.vallenix.android.R;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.android.ui.leaveType.views.LeaveTypeIconView;
import com.vallenix.android.ui.sync.SyncFragment;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Displays the details of a proposed Leave of Absence
 */
public class RequestTimeOffFragment extends SyncFragment {
    /**
     * Result extra keys: the first holds the wrapped TimeOff, the second a boolean that is true
     * only when the confirm button was used.
     */
    public static final String TIME_OFF_REQUEST = RequestTimeOffFragment.class.getName() + ".request";
    public static final String TIME_OFF_REQUEST_CONFIRMED = RequestTimeOffFragment.class.getName() + ".confirmation";

    /**
     * onCreateView dereferences leaveType, timeOff and fiscalYear, so these argument fields must
     * be filled before the view is created.
     */
    LeaveType leaveType;
    Boolean creationMode;

    @Inject
    TimeOffController timeOffController;
    @Inject
    SessionController sessionController;
    TimeOff timeOff;
    FiscalYear fiscalYear;

    private TextView remainingTimeOffDetail;
    private TextView startTimeOffDetail;
    private TextView endTimeOffDetail;
    private TextView requestTimeTotalDaysCount;
    private LeaveTypeIconView requestTimeLeaveTypeIconView;
    private TextView requestTimeLeaveTypeName;
    private Button takeTimeOffConfirmButton;
    private Button takeTimeOffRequestButton;
    private View takeTiemoffConfirmButtonContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_request_time_off;
    }

    /**
     * Prefers the selected job's session and falls back to the personal account session when that
     * is null; orElse still calls getPersonalAccountSession even when the job session exists.
     */
    private Session getSessionForJob() {
        return Optional.ofNullable(sessionController.getSessionForSelectedJob()).orElse(sessionController.getPersonalAccountSession());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        requestTimeLeaveTypeIconView = (LeaveTypeIconView) view.findViewById(R.id.request_time_leave_type_icon);
        requestTimeLeaveTypeName = (TextView) view.findViewById(R.id.request_time_leave_type_name);
        requestTimeTotalDaysCount = (TextView) view.findViewById(R.id.request_time_total_days_count);
        remainingTimeOffDetail = (TextView) view.findViewById(R.id.remaining_time_off_detail);
        endTimeOffDetail = (TextView) view.findViewById(R.id.end_time_off_detail);
        startTimeOffDetail = (TextView) view.findViewById(R.id.start_time_off_detail);
        takeTiemoffConfirmButtonContainer = view.findViewById(R.id.take_time_off_confirm_ripple);
        takeTimeOffConfirmButton = (Button) view.findViewById(R.id.take_time_off_confirm_button);
        takeTimeOffRequestButton = (Button) view.findViewById(R.id.take_time_off_request_button);

        takeTimeOffConfirmButton.setOnClickListener(v -> didTapConfirmTimeOff());
        takeTimeOffRequestButton.setOnClickListener(v -> didTapRequestTimeOff());

        // Done before the info and summary steps, which both read from this leave type.
        leaveType.setFiscalYear(fiscalYear);

        setUpLeaveTypeInfo();
        setUpTimeOffSummary();

        // INVISIBLE hides the confirm container but keeps its layout space, leaving only the
        // request path, which saves the time off as PENDING.
        if(getSessionForJob().isBusinessAccount()){
            takeTiemoffConfirmButtonContainer.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void setUpLeaveTypeInfo() {
        setLeaveTypeImage();
        setLeaveTypeName();
        setAmountOfTimeToBeUsedText();
    }

    private void setUpTimeOffSummary() {
        // Unless creationMode is TRUE (null counts as not TRUE), the stored copy of this time off
        // is first removed from the leave type's list, so it is left out when the balance below is
        // computed.
        if(!Boolean.TRUE.equals(creationMode)){
            TimeOff byId = timeOffController.getEntity(timeOff.getId());
            if (byId != null)
                leaveType.getTimeOffs().remove(byId);
        }

        // Balance left after this time off, computed from its start date and formatted with the
        // fiscal year's increments unit.
        Double availAfter = leaveType.availTimeAfterTakingTimeOff(new DateWithoutTime(timeOff.getStart()),fiscalYear);
        String amountOfTimeLeftAfterTimeOff = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(availAfter,fiscalYear.getIncrements(),true);
        remainingTimeOffDetail.setText(amountOfTimeLeftAfterTimeOff);
        startTimeOffDetail.setText(DateHelper.getDateDeviceFormat(timeOff.getStart()));

        endTimeOffDetail.setText(DateHelper.getDateDeviceFormat(timeOff.getEnd()));
    }

    public void setLeaveTypeImage() {
        requestTimeLeaveTypeIconView.setLeaveType(leaveType);
    }

    private void setLeaveTypeName() {
        requestTimeLeaveTypeName.setText(leaveType.getName());
        requestTimeLeaveTypeName.setTextColor(leaveType.getColor().getValue());
    }

    /**
     * When the capitalized increments are null, the text is set to null, which leaves the view
     * empty.
     */
    private void setAmountOfTimeToBeUsedText() {
        String amountOfTimeUsedString = null;
        String increments = StringUtils.capitalize(timeOff.getIncrements());
        if (increments != null) {
            amountOfTimeUsedString = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(timeOff.getDuration(), increments);
        }
        requestTimeTotalDaysCount.setText(amountOfTimeUsedString);
    }

    /**
     * Status is set before saveTimeOff, so the saved record and the wrapped result both carry
     * APPROVED.
     */
    public void didTapConfirmTimeOff() {
        setTimeOffStatus(true);
        saveTimeOff();

        Intent data = new Intent();
        data.putExtra(TIME_OFF_REQUEST, Parcels.wrap(timeOff));
        data.putExtra(TIME_OFF_REQUEST_CONFIRMED, true);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();

    }

    /**
     * Follows the confirm flow but saves as PENDING, records an analytics event for the current
     * session and reports false as the confirmation flag.
     */
    public void didTapRequestTimeOff() {
        setTimeOffStatus(false);
        saveTimeOff();
        AnalyticsTracker.TIME_OFF_REQUEST.trackInFlurry(getSessionForJob());

        Intent data = new Intent();
        data.putExtra(TIME_OFF_REQUEST, Parcels.wrap(timeOff));
        data.putExtra(TIME_OFF_REQUEST_CONFIRMED, false);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void saveTimeOff() {
        // Attaches the leave type before persisting; this same timeOff object is then wrapped into
        // the result.
        timeOff.setLeaveType(leaveType);
        timeOff.save();
    }

    private void setTimeOffStatus(boolean confirm) {
        if (confirm) {
            timeOff.setStatus(TimeOffStatus.APPROVED);
        } else {
            timeOff.setStatus(TimeOffStatus.PENDING);
        }
    }
}
