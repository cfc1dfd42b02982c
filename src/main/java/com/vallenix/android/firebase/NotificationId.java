package com.vallenix.android.firebase;

/**
 * Constant IDs for {@link android.app.Notification}
 */
public enum NotificationId
{
    /**
     * Ids come from ordinal(), so reordering or inserting constants changes the id of every
     * constant after the change.
     */
    PDF_GENERATED_NOTIFICATION,
    SILENT_NOTIFICATION,
    NON_SILENT_NOTIFICATION;

    /**
     * Returns the id for the notification type
     *
     * @return Notification id, based on the ordinal
     */
    public int getId()
    {
        return ordinal();
    }
}
