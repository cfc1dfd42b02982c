package com.vallenix.android.helper;

import com.vallenix.android.common.TimeOffInjected;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.model.Session;

import javax.inject.Inject;

public class DatabaseHelper extends TimeOffInjected {

    @Inject
    SessionController sessionController;

    /**
     * Stores the session just logged in, so the data of its tenant is reached through it. The
     * store also drops the guest (a personal login takes over tenant 1's data) and a legacy
     * "1/null" entry with the same email.
     */
    public void migrate(Session session) {
        sessionController.putSession(session);
    }
}
