/*
 * A square text badge that shows the first character of a leave type's name over a background
 * tinted with that type's color. setLeaveTypeColor changes only the tint and leaves the text
 * alone. onMeasure forces the square shape after the normal text measure.
 */
package com.vallenix.android.ui.leaveType.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.R;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;

public class LeaveTypeIconView extends AppCompatTextView {

    public LeaveTypeIconView(Context context) {
        this(context, null);
    }

    /**
     * Wraps the context in the leaveTypeIcon style theme. The one-argument constructor also passes
     * through here, while the three-argument one uses the given context unchanged.
     */
    public LeaveTypeIconView(Context context, AttributeSet attrs) {
        this(new ContextThemeWrapper(context, R.style.leaveTypeIcon), attrs, 0);
    }

    public LeaveTypeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeaveType(LeaveType leaveType) {
        // Takes only the first char, so an empty name makes the array index throw.
        String text = String.valueOf(leaveType.getName().toCharArray()[0]);
        setText(text);
        // MULTIPLY tints the background by multiplying its pixels with the leave type's color.
        PorterDuffColorFilter colorFilter
                = new PorterDuffColorFilter(leaveType.getColor().getValue(), PorterDuff.Mode.MULTIPLY);
        getBackground().setColorFilter(colorFilter);
    }

    public void setLeaveTypeColor(LeaveTypeColor leaveTypeColor) {
        PorterDuffColorFilter colorFilter
                = new PorterDuffColorFilter(leaveTypeColor.getValue(), PorterDuff.Mode.MULTIPLY);
        getBackground().setColorFilter(colorFilter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Make the view square, sized by its larger side
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Example: a first measure of 40 by 56 gives d = 56, and the second measure fixes both
        // sides at 56.
        int d = w > h ? w : h;
        super.onMeasure(MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY));

        // Keeps the background drawable covering the whole square rather than the first measured
        // size.
        getBackground().setBounds(0, 0, d, d);
    }
}
