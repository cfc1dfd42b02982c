/*
 * Enumerates the onboarding slides, each holding a drawable, a title and a description. All three
 * are resolved from the application context's Resources once, when the enum is first initialised.
 * Slides are looked up by their ordinal, which is the ViewPager position.
 */
package com.vallenix.android.ui.slideshow;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

public enum SlideShow {
    WELCOME(R.drawable.onboarding_welcome, R.string.onboarding_welcome_title,
        R.string.onboarding_welcome_description),
    REQUEST_TIME_OFF(R.drawable.onboarding_request_timeoff, R.string.onboarding_request_time_off_title,
        R.string.onboarding_request_time_off_description),
    REPORTS(R.drawable.onboarding_reports, R.string.onboarding_reports_title,
        R.string.onboarding_reports_description);

    private final Drawable drawable;
    private final String title;
    private final String description;

    /**
     * This runs for every constant when the enum class is first touched, so
     * TimeOffApplication.getContext() must already return a context. The strings stay as they were
     * resolved at that moment.
     */
    SlideShow(int drawableId, int titleId, int descriptionId) {
        final Resources resources = TimeOffApplication.getContext().getResources();
        drawable = resources.getDrawable(drawableId);
        title = resources.getString(titleId);
        description = resources.getString(descriptionId);
    }

    public static SlideShow getSlideResources(int slideNumber) {
        // The slide number is the ordinal. For example, 1 gives REQUEST_TIME_OFF. A number outside
        // 0 to 2 throws ArrayIndexOutOfBoundsException.
        return SlideShow.values()[slideNumber];
    }

    public String getDescription() {
        return description;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }
}
