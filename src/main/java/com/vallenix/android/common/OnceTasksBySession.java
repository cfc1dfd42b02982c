/*
 * One-time task flags kept separately for each signed-in account. Every call prefixes the task
 * name with the session's login id before passing it to Once, so the same task can be done for one
 * account and still pending for another. A null session fails with a NullPointerException in
 * tagBySession.
 */
package com.vallenix.android.common;

import com.annimon.stream.Stream;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.model.Session;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

public enum OnceTasksBySession {
    ADVANCED_ACCRUALS_USED("Advanced Accrual Feature Use"),
    AUTOMATIC_SYNC(SyncController.class.getName() + ".automatic_sync_data"),
    SYNC_TIMER(SyncController.class.getName() + ".sync_timer");

    private final String task;

    OnceTasksBySession(final String task) {
        // Rejects a null task name when the constant is created.
        if (task == null)
            throw new NullPointerException("task is marked non-null but is null");

        this.task = task;
    }

    public static void clearAll(final Session session) {
        Stream.of(OnceTasksBySession.values()).forEach(c -> c.clearDone(session));
    }

    public boolean beenDone(final Session session) {
        return Once.beenDone(tagBySession(session, task));
    }

    public boolean beenDone(final Session session, final TimeUnit unit, final long interval) {
        // Asks Once whether the tagged task was marked done within the given interval of the unit.
        return Once.beenDone(unit, interval, tagBySession(session, task));
    }

    public void markDone(final Session session) {
        Once.markDone(tagBySession(session, task));
    }

    public void clearDone(final Session session) {
        Once.clearDone(tagBySession(session, task));
    }

    private String tagBySession(final Session session, final String tag) {
        // Example: login id u1 with SYNC_TIMER gives u1- followed by the SyncController class name
        // and .sync_timer.
        return String.format(Locale.US, "%s-%s", session.getLoginId(), tag);
    }

    public String getTask() {
        return task;
    }
}
