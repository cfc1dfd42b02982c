/*
 * Each channel pairs a fixed id with a string resource for its name. The name is looked up on
 * every getName call, so it follows the current locale.
 */
package com.vallenix.android.common;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

/**
 * Notification channels the app registers on API 26+.
 */
public enum NotificationChannel {
    GENERAL("general", R.string.default_notification_channel_name);

    private final String id;
    private final int nameResId;

    NotificationChannel(String id, int nameResId) {
        this.id = id;
        this.nameResId = nameResId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return TimeOffApplication.getContext().getString(nameResId);
    }
}
