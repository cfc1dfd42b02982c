/*
 * Base activity for most screens. It fills fields from intent extras and the application
 * component, and records itself as the application's current activity while it is in front. It
 * applies a dark status bar after every resume and, while alive, listens for a broadcast that
 * opens the sign-in screen on its login tab. onTrimMemory and onRestart share the
 * cameFromBackground flag, so account information is refreshed once per return from the
 * background. The receiver registered in onCreate must be unregistered in onDestroy, once per
 * instance.
 */
package com.vallenix.android.ui.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.f2prateek.dart.Dart;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.signin.SignTabs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Inject;

public abstract class BaseAppCompatActivity extends RxAppCompatActivity {

    @Inject
    AccountController accountController;

    @Inject
    SessionController sessionController;

    /**
     * Set when the trim level is TRIM_MEMORY_UI_HIDDEN and cleared in onRestart, so accounts are
     * updated at most once per return from the background.
     */
    private boolean cameFromBackground = false;

    /**
     * On any broadcast that matches the filter, it starts the sign activity with the login tab
     * selected; this activity is not finished.
     */
    private final BroadcastReceiver invalidRefreshTokenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getContext() is used because inside this anonymous class "this" is the receiver, not
            // the activity.
            Intent loginIntent = Henson.with(getContext())
                    .gotoSignActivity()
                    .tabSelected(SignTabs.LOGIN.getValue())
                    .build();
            startActivity(loginIntent);
        }
    };

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 30 and up, content is laid out inside the system bars rather than behind them.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
        }
        Dart.inject(this);
        TimeOffApplication.getContext().setCurrentActivity(this);
        TimeOffApplication.getContext().inject(this);
        // Paired with the unregisterReceiver call in onDestroy, one registration per instance;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        this.registerInvalidRefreshTokenBroadcastReceiver();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so the status bar style is reapplied even if another screen
        // changed the window flags.
        applyStatusBarStyle();
    }

    /**
     * Apply the necessary status bar changes for a DARK status bar style
     */
    private void applyStatusBarStyle() {
        //Set the status bar dark
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        Window window = getWindow();
        // The translucent flag must be cleared and the system-bar-background flag set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.primaryDark));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            forceWhiteStatusBarIconsApi23plus(window);
        }
    }

    @TargetApi(23)
    private void forceWhiteStatusBarIconsApi23plus(Window window) {
        final View view = window.getDecorView();
        // Clears only the light-status-bar bit and keeps the other visibility flags, so the icons
        // are drawn light on the primaryDark background.
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void registerInvalidRefreshTokenBroadcastReceiver() {
        IntentFilter filter = new IntentFilter("refreshTokenExipredBroadcast");
        // On API 34 and up, a context-registered receiver must declare whether it is exported;
        // NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(invalidRefreshTokenBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(invalidRefreshTokenBroadcastReceiver, filter);
        }
    }

    /**
     * commit() is asynchronous: the fragment goes away when the manager runs its pending
     * transactions, not when this method returns.
     */
    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .remove(fragment)
                .commit();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("ACTIVITY_TRACE", "Resumed activity = " + this.getClass().getName());
        // Set again on every resume because onPause may have cleared it.
        TimeOffApplication.getContext().setCurrentActivity(this);
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        clearActivityReferences();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearActivityReferences();
        unregisterReceiver(invalidRefreshTokenBroadcastReceiver);
    }

    /**
     * Does nothing when no view has focus, since there is no window token to pass.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Returns the activity itself; nested classes use it where "this" would refer to something
     * else.
     */
    protected Context getContext() {
        return this;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (cameFromBackground) {
            cameFromBackground = false;
            // Runs only on a restart that follows a UI_HIDDEN trim, not on every restart.
            accountController.updateAllAccountsInformation();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Later trim levels leave the flag set; only onRestart clears it.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            cameFromBackground = true;
        }
    }

    /**
     * Clears the reference only if it still points to this activity. For example, A starts B:
     * A.onPause clears A, B.onCreate sets B, and A.onDestroy then leaves B in place.
     */
    private void clearActivityReferences() {
        if (this.equals(TimeOffApplication.getContext().getCurrentActivity())) {
            TimeOffApplication.getContext().setCurrentActivity(null);
        }
    }
}
