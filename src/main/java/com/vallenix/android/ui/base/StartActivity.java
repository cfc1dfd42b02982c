/*
 * Entry activity. onCreate injects fields, refreshes all accounts and, if FIRST_LAUNCH was already
 * done, initializes without a deeplink. onStart, while FIRST_LAUNCH is not yet done, marks it done
 * and opens a Branch session whose callback parses the deeplink against this intent. Because
 * onCreate runs before onStart, the launch that first marks the task done takes the Branch path,
 * not the plain one.
 */
package com.vallenix.android.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.f2prateek.dart.Dart;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.OnceGlobalTasks;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.ui.deeplink.DeeplinkActivity;

import io.branch.referral.Branch;

import javax.inject.Inject;

public class StartActivity extends Activity {
    @Inject
    AccountController accountController;

    @Inject
    Branch branch;

    @Override
    protected void onStart() {
        super.onStart();

        if (!OnceGlobalTasks.FIRST_LAUNCH.beenDone()) {
            // Marked before the session starts, so a later onStart does not open a second session.
            OnceGlobalTasks.FIRST_LAUNCH.markDone();

            branch.initSession((object, reflinkInfo, error) -> DeeplinkActivity.parseDeeplink(object, error, getIntent()), getIntent().getData(), this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dart.inject(this);
        TimeOffApplication.getContext().inject(this);

        accountController.updateAllAccountsInformation();
        if (OnceGlobalTasks.FIRST_LAUNCH.beenDone()) {
            DeeplinkActivity.initializationWithoutDeeplink();
        }
    }
}
