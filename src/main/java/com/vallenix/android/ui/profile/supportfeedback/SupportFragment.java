/*
 * Gives the shared form its support texts and the SUPPORT type. That type makes the form show the
 * local-data switch and send its state, while the FAQ row stays visible.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import com.vallenix.android.R;
import com.vallenix.android.model.SupportType;

public class SupportFragment extends SupportFeedbackFragment {
    @Override
    public String getTitle() {
        return getString(R.string.can_we_help);
    }

    @Override
    public String getHint() {
        return getString(R.string.i_am_having_trouble_with);
    }

    @Override
    public SupportType getSupportType() {
        return SupportType.SUPPORT;
    }

    @Override
    public String getSuccessMessage() {
        return getString(R.string.support_success_message);
    }
}
