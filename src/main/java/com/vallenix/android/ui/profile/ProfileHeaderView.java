/*
 * A header row that inflates its own layout into this LinearLayout. It shows the text given by the
 * android:text XML attribute, or later by setText.
 */
package com.vallenix.android.ui.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.R;

public class ProfileHeaderView extends LinearLayout {

    private TextView headerTextView;

    public ProfileHeaderView(Context context) {
        this(context, null);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the attribute is applied, since setText uses the headerTextView found
        // here.
        initView();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileHeaderView, 0, 0);
        final String headerText = typedArray.getString(R.styleable.ProfileHeaderView_android_text);
        setText(headerText);
        // Recycling returns the TypedArray for reuse, so it must not be read after this point.
        typedArray.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_profile_header_item, this);
        headerTextView = findViewById(R.id.header);
    }

    public void setText(String text) {
        headerTextView.setText(text);
    }
}
