/*
 * Gives the shared support/feedback form its feedback texts and the FEEDBACK type, which hides the
 * local-data switch and stops its state from being sent. After the parent has built the view, it
 * also hides the FAQ row.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.R;
import com.vallenix.android.model.SupportType;

public class FeedbackFragment extends SupportFeedbackFragment {
    @Override
    public String getTitle() {
        return getString(R.string.send_us_your_feedback);
    }

    @Override
    public String getHint() {
        return getString(R.string.it_would_be_nice_to);
    }

    @Override
    public SupportType getSupportType() {
        return SupportType.FEEDBACK;
    }

    @Override
    public String getSuccessMessage() {
        return getString(R.string.feedback_success_message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the layout and assigns goToFAQ in this call, so the field is
        // non-null only afterwards. Touching it before super.onCreateView would throw a
        // NullPointerException.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Hide the FAQ section in Feedback mode
        goToFAQ.setVisibility(View.GONE);

        return view;
    }
}
