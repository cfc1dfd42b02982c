/*
 * Horizontal row showing a leave type's icon and its name in the leave type's colour. setLeaveType
 * stores the type and fills icon, name and colour from it. The single-part setters change only
 * what is shown and leave the stored leaveType as it was, so getLeaveType can differ from the
 * display. The constructor fails at once if either child view is missing from the layout.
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
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.ui.leaveType.views.LeaveTypeIconView;

public class LeaveTypeCell extends LinearLayout {

    LeaveTypeIconView iconView;
    TextView categoryNameTextView;
    private LeaveType leaveType;

    public LeaveTypeCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Applies to this outer layout, which holds the inflated content.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.list_item_categories_job_form, this, true);
        iconView = view.findViewById(R.id.job_category_form_icon);
        categoryNameTextView = view.findViewById(R.id.job_category_form_name);
        if(iconView == null) {
            throw new IllegalStateException("Missing view with id R.id.job_category_form_icon in list_item_categories_job_form");
        }
        if(categoryNameTextView == null) {
            throw new IllegalStateException("Missing view with id R.id.job_category_form_name in list_item_categories_job_form");
        }
    }

    public void setCategoryName(final String text) {
        categoryNameTextView.setText(text);
    }

    public void setCategoryImage(final LeaveType leaveType) {
        iconView.setLeaveType(leaveType);
    }

    public void setCategoryTextColor(final LeaveTypeColor color){
        // The colour's value is applied directly as the text colour int.
        categoryNameTextView.setTextColor(color.getValue());
    }

    /**
     * leaveType must be non-null, since its name and colour are read at once.
     */
    public void setLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
        setCategoryImage(leaveType);
        setCategoryName(leaveType.getName());
        setCategoryTextColor(leaveType.getColor());
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }

}
