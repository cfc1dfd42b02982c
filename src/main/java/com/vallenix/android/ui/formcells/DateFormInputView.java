/*
 * Labelled, read-only date field that shows dates in the device date format. The constructor
 * inflates a label and a value view, reads label text and sizes from XML attributes, then applies
 * them. The Date is kept in a field, so getDate returns what was set rather than parsing the
 * displayed text. setEnabled recolours only the value text.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.DateHelper;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class DateFormInputView extends RelativeLayout {

    TextView dateLabel;
    TextView dateText;

    private String label;
    /**
     * Each size is -1 when its attribute is absent; only positive sizes are applied.
     */
    private float textSize;
    private float labelTextSize, valueTextSize;
    private Date date;

    private final static DateFormat FORMAT = DateHelper.DATE_DEVICE_FORMAT;

    public DateFormInputView(Context context) {
        this(context, null);
    }

    public DateFormInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateFormInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        View view = inflater.inflate(R.layout.view_date_form, this, true);
        dateLabel = view.findViewById(R.id.date_label);
        dateText = view.findViewById(R.id.date_text);
        if(dateLabel == null) {
            throw new IllegalStateException("Missing view with id R.id.date_label in view_date_form");
        }
        if(dateText == null) {
            throw new IllegalStateException("Missing view with id R.id.date_text in view_date_form");
        }

        // Must follow bindAttributes, since setLabel and setTextSize read the fields it fills.
        // With null attrs from the shorter constructors, the label is null and all sizes are -1.
        bindAttributes(context, attrs);
        setLabel(label);
        setTextSize();
    }

    /**
     * Reads TextInputField's styleable, so the same XML attributes as that view apply here.
     */
    private void bindAttributes(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TextInputField, 0, 0);

        try {
            label = a.getString(R.styleable.TextInputField_android_text);
            textSize = a.getDimension(R.styleable.TextInputField_android_textSize, -1);
            labelTextSize = a.getDimension(R.styleable.TextInputField_labelTextSize, -1);
            valueTextSize = a.getDimension(R.styleable.TextInputField_valueTextSize, -1);
        } finally {
            a.recycle();
        }
    }

    /**
     * The general textSize goes first so the specific sizes can override it. For example, textSize
     * 14px with valueTextSize 18px leaves the label at 14px and the value at 18px.
     */
    private void setTextSize() {
        if(textSize > 0) {
            Stream.of(Arrays.asList(dateLabel, dateText))
                    .forEach(view -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize));
        }
        if(valueTextSize > 0) {
            dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        }
        if(labelTextSize > 0) {
            dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        }
    }

    public void setLabel(String label) {
        this.label = label;
        dateLabel.setText(label);
    }

    public void setLabel(int stringId) {
        setLabel(getResources().getString(stringId));
    }

    /**
     * A null date clears the stored value but leaves the previously shown text in place.
     */
    public void setDate(Date date) {
        this.date = date;
        if(date != null) {
            dateText.setText(FORMAT.format(date));
        }
    }

    public void setDate(Calendar date) {
        setDate(date == null ? null : date.getTime());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        Resources res = TimeOffApplication.getContext().getResources();
        // Enabled shows the value in teal, disabled in light gray; the label colour is not
        // changed.
        dateText.setTextColor(res.getColor(isEnabled ? R.color.appTeal : R.color.textLightGray));
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }
}
