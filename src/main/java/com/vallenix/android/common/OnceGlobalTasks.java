/*
 * Names app-wide one-time tasks and forwards each flag operation to the Once library under the
 * constant's key. Each key is the application class name plus a suffix, which keeps it apart from
 * other Once tags. clearAll resets the done state of every constant but leaves to-do marks
 * untouched.
 */
package com.vallenix.android.common;

import com.annimon.stream.Stream;
import com.vallenix.android.TimeOffApplication;

import java.util.Locale;

import jonathanfinerty.once.Once;

public enum OnceGlobalTasks {
    APP_INSTALLED(TimeOffApplication.class.getName() + ".app_installed"),
    APP_UPGRADED(TimeOffApplication.class.getName() + ".app_upgraded"),
    /**
     * The key ends in DATABASE_BACKUP_2; a different number would give a new key whose done flag
     * starts unset.
     */
    BACKUP_DATABASE(String.format(Locale.US, "%s.DATABASE_BACKUP_%d", TimeOffApplication.class.getName(), 2)),
    CLOUD_SYNC_FREE(TimeOffApplication.class.getName() + ".cloud_sync_free"),
    FIRST_LAUNCH(TimeOffApplication.class.getName() + ".first_launch"),
    ONBOARDING_SHOWN(TimeOffApplication.class.getName() + ".onboarding_shown");

    private final String task;

    OnceGlobalTasks(final String task) {
        this.task = task;
    }

    public static void clearAll() {
        Stream.of(OnceGlobalTasks.values()).forEach(c -> c.clearDone());
    }

    public boolean beenDone() {
        return Once.beenDone(task);
    }

    /**
     * Passes the number through unchanged as Once's first argument.
     */
    public boolean beenDone(final int count) {
        return Once.beenDone(count, task);
    }

    public boolean needToDo() {
        return Once.needToDo(task);
    }

    public void markDone() {
        Once.markDone(task);
    }

    public void toDo() {
        Once.toDo(task);
    }

    public void clearDone() {
        Once.clearDone(task);
    }

    public void clearToDo() {
        Once.clearToDo(task);
    }

    public String getTask() {
        return task;
    }
}
