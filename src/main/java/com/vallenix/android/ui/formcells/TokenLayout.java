/*
 * Shows a cancel icon at the right end of its R.id.name TextView child while this layout is
 * selected, and clears it otherwise. LinearLayout updates the selected state first, and the layout
 * must contain a TextView with that id.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.R;

public class TokenLayout extends LinearLayout {

	public TokenLayout(Context context) {
		super(context);
	}

	public TokenLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		TextView name = (TextView) findViewById(R.id.name);
		if(selected) {
			// The drawable arguments are left, top, right and bottom, so the icon sits on the
			// right. Passing all zeros removes it.
			name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_cancel, 0);
		} else {
			name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}
}
