/*
 * Shows a labelled date value inside a form row. The constructor reads the label text and a
 * required flag from XML attributes, inflates the row layout into this view, and fails fast if
 * either text view is missing. setDateWithTime loads a Date into the held Calendar and renders it
 * with the device date format. getDate reads the same Calendar back, so before any date is set it
 * returns the moment the view was created.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.helper.DateHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeOffDatePicker extends LinearLayout {

    TextView label;
    TextView formInputDate;
    private boolean required;

    private static final DateFormat DEVICE_DATE_FORMAT = DateHelper.DATE_DEVICE_FORMAT;

    /**
     * Starts at the current time in the default zone. Both setDateWithTime and getDate go through
     * this one instance.
     */
    private Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

    public TimeOffDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        String inputLabel = null;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormDateOptions, 0, 0);
        inputLabel = a.getString(R.styleable.FormDateOptions_android_text);
        required = a.getBoolean(R.styleable.FormDateOptions_is_required, false);
        // Recycling hands the TypedArray back to the system, so both attribute values must be read
        // before this call.
        a.recycle();

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) context.getSystemService(infService);
        View view = li.inflate(R.layout.form_date_picker_cell, this, true);

        label = (TextView) view.findViewById(R.id.form_input_label);
        formInputDate = (TextView) view.findViewById(R.id.form_input_date);

        if (label == null) {
            throw new IllegalStateException( "Missing R.id.form_input_label in form_date_picker_cell" );
        }
        if (formInputDate == null) {
            throw new IllegalStateException( "Missing R.id.form_input_date in form_date_picker_cell" );
        }

        setTitle(inputLabel);
    }

    public void setTitle(String title) {
        if (required) {
            // Required fields get a trailing asterisk, so a title "Start" becomes "Start*". A null
            // title is formatted as "null*".
            label.setText(String.format("%s*", title));
        } else {
            label.setText(title);
        }
    }

    public void setDateWithTime(Date date) {
        this.calendar.setTime(date);
        this.setDate(this.calendar);
    }

    private void setDate(Calendar calendar) {
        this.calendar = calendar;
        formInputDate.setText(DEVICE_DATE_FORMAT.format(calendar.getTime()));
    }

    public Date getDate() {
        return this.calendar.getTime();
    }
}
