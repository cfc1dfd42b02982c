/*
 * Base for plain activities that tracks which activity is in front, refreshes account data after
 * the app comes back from the background, and returns to the login tab when a
 * refresh-token-expired broadcast arrives. onCreate injects extras and dependencies, marks itself
 * current and registers the receiver. onPause and onDestroy clear the current-activity mark, and
 * onDestroy unregisters the receiver. onTrimMemory sets a flag that onRestart reads and clears.
 */
package com.vallenix.android.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.f2prateek.dart.Dart;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.signin.SignTabs;
import com.trello.rxlifecycle2.components.RxActivity;

import javax.inject.Inject;

public abstract class BaseActivity extends RxActivity {
    @Inject AccountController accountController;
    private boolean cameFromBackground = false;
    /**
     * Each receiving activity starts the sign-in screen on the LOGIN tab.
     */
    private BroadcastReceiver invalidRefreshTokenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent gotoSignActivity = Henson.with(BaseActivity.this.getContext())
                    .gotoSignActivity()
                    .tabSelected(SignTabs.LOGIN.getValue())
                    .build();
            startActivity(gotoSignActivity);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are injected before the application gets this activity, so its fields are
        // set first.
        Dart.inject(this);
        TimeOffApplication.getContext().setCurrentActivity(this);
        TimeOffApplication.getContext().inject(this);
        registerInvalidRefreshTokenBroadcastReceiver();
    }

    private void registerInvalidRefreshTokenBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("refreshTokenExipredBroadcast");
        // From API 34, receivers registered at runtime must say whether they are exported;
        // RECEIVER_NOT_EXPORTED accepts broadcasts only from this app.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.registerReceiver(invalidRefreshTokenBroadcastReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(invalidRefreshTokenBroadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cleared the mark, so it is set again each time the activity returns to the
        // front.
        TimeOffApplication.getContext().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearActivityReferences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearActivityReferences();
        // Unregistering here matches the registration in onCreate; a second unregister would throw
        // IllegalArgumentException.
        unregisterReceiver(invalidRefreshTokenBroadcastReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Account data is refreshed only when the last trim signal said the UI was hidden, and the
        // flag is reset so that happens once.
        if (cameFromBackground) {
            cameFromBackground = false;
            accountController.updateAllAccountsInformation();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN means the app's UI went to the background
        cameFromBackground = level == TRIM_MEMORY_UI_HIDDEN;
    }

    /**
     * Check if this activity was the current activity, then nulls out the reference.
     */
    private void clearActivityReferences() {
        // The mark is cleared only if it still points here, so an activity that resumed in between
        // stays marked.
        if (this.equals(TimeOffApplication.getContext().getCurrentActivity())) {
            TimeOffApplication.getContext().setCurrentActivity(null);
        }
    }

    /**
     * Inner classes use this to get the activity as a Context.
     */
    protected Context getContext() {
        return this;
    }
}
