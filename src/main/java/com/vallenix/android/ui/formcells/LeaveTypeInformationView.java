/*
 * Summary row for a leave type: icon, coloured name, and the figures from the leave type's own
 * calculation (total, used, available, reserved and pending approval). setInfoCellLeaveType is the
 * entry point. It stores the type, runs performCalculations once, and writes each figure through
 * StringUtils.doubleToString. The pending line appears only for a non-zero amount. fiscalYear is
 * only stored and returned; the shown display code never reads it.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.ui.leaveType.views.LeaveTypeIconView;
import com.vallenix.calculations.model.CalculationsResult;

import java.util.Locale;

public class LeaveTypeInformationView extends LinearLayout {

    LeaveTypeIconView leaveTypeIcon;
    TextView leaveTypeName;
    TextView leaveTypeTotalDaysGenerated;
    TextView leaveTypeApprovalText;
    TextView leaveTypeDaysUsed;
    TextView leaveTypeDaysLeft;
    TextView leaveTypeReservedTime;

    FiscalYear fiscalYear;
    LeaveType leaveType;

    public LeaveTypeInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.list_item_categories_job_information, this, true);
        leaveTypeIcon = view.findViewById(R.id.leave_type_category_icon);
        leaveTypeName = view.findViewById(R.id.leave_type_category_name);
        leaveTypeTotalDaysGenerated = view.findViewById(R.id.leave_type_total_days_generated);
        leaveTypeApprovalText = view.findViewById(R.id.leave_type_approval_text);
        leaveTypeDaysUsed = view.findViewById(R.id.leave_type_days_used);
        leaveTypeDaysLeft = view.findViewById(R.id.leave_type_days_left);
        leaveTypeReservedTime = view.findViewById(R.id.leave_type_total_reserved_time);

        // All seven views are required; a missing one stops construction with its id in the
        // message.
        if(leaveTypeIcon == null)
            throw new IllegalStateException("Missing R.id.leave_type_category_icon in list_item_categories_job_information");
        if(leaveTypeName == null)
            throw new IllegalStateException("Missing R.id.leave_type_category_name in list_item_categories_job_information");
        if(leaveTypeTotalDaysGenerated == null)
            throw new IllegalStateException("Missing R.id.leave_type_total_days_generated in list_item_categories_job_information");
        if(leaveTypeApprovalText == null)
            throw new IllegalStateException("Missing R.id.leave_type_approval_text in list_item_categories_job_information");
        if(leaveTypeDaysUsed == null)
            throw new IllegalStateException("Missing R.id.leave_type_days_used in list_item_categories_job_information");
        if(leaveTypeDaysLeft == null)
            throw new IllegalStateException("Missing R.id.leave_type_days_left in list_item_categories_job_information");
        if(leaveTypeReservedTime == null)
            throw new IllegalStateException("Missing R.id.leave_type_total_reserved_time in list_item_categories_job_information");

    }

    public void setLeaveTypeImage(final LeaveType leaveType) {
        leaveTypeIcon.setLeaveType(leaveType);
    }

    public void setCategoryTextColor(final LeaveTypeColor color){
        leaveTypeName.setTextColor(color.getValue());
    }

    /**
     * leaveType must be non-null. The calculation runs again on every call and its result is not
     * kept.
     */
    public void setInfoCellLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
        setLeaveTypeImage(leaveType);
        setCategoryTextColor(leaveType.getColor());
        leaveTypeName.setText(leaveType.getName());

        CalculationsResult result = leaveType.performCalculations();

        String totalText = getResources().getString(R.string.total);
        String totalValue = StringUtils.doubleToString(result.getTotal());
        // Number first, then the localised word; a total of 12 shows the formatted 12, a space,
        // then the "total" string.
        String totalsText = String.format(Locale.getDefault(),"%s %s", totalValue, totalText);
        leaveTypeTotalDaysGenerated.setText(totalsText);

        String usedText = StringUtils.doubleToString(result.getUsed());
        // Used and available are shown as bare numbers, without the label that total, reserved and
        // pending carry.
        leaveTypeDaysUsed.setText(usedText);

        String availText = StringUtils.doubleToString(result.getAvail());
        leaveTypeDaysLeft.setText(availText);

        setReservedTime(result.getReserved());
        setShowPendingApproval(result.getPending());
    }

    /**
     * Public, so pending can be refreshed on its own. Only exactly 0 hides the line, and GONE
     * frees its space. Any other value, negative included, is shown.
     */
    public void setShowPendingApproval(double pending) {
        if(pending != 0) {
            String pendingText = getResources().getString(R.string.pending_approval);
            String pendingValue = StringUtils.doubleToString(pending);
            String pendingsText = String.format(Locale.getDefault(), "%s %s", pendingValue, pendingText);
            leaveTypeApprovalText.setText(pendingsText);
            leaveTypeApprovalText.setVisibility(VISIBLE);
        } else {
            leaveTypeApprovalText.setVisibility(GONE);
        }
    }

    /**
     * Always shown, even at 0, unlike the pending line.
     */
    private void setReservedTime(double reserved) {
        String reservedText = getResources().getString(R.string.reserved);
        String reservedValue = StringUtils.doubleToString(reserved);
        String reservedsText = String.format(Locale.getDefault(),"%s %s", reservedValue, reservedText);
        leaveTypeReservedTime.setText(reservedsText);
    }

    public FiscalYear getFiscalYear() {
        return fiscalYear;
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }

    public void setFiscalYear(FiscalYear fiscalYear) {
        this.fiscalYear = fiscalYear;
    }
}
