/*
 * Base fragment for the app's screens. It inflates the layout the subclass names, fills
 * fragment-argument fields and injected fields in onCreate, and restores and saves Icepick state.
 * A non-cancelable progress dialog lives from onAttach to onDetach; show and hide do nothing
 * outside that span. Messages appear as a Snackbar when a view is available and as a Toast
 * otherwise, and showErrorMessage maps a failure to one such message.
 */
package com.vallenix.android.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.helper.StringUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import icepick.Icepick;

import io.reactivex.exceptions.CompositeException;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import retrofit2.HttpException;

public abstract class BaseFragment extends RxFragment {

    /**
     * Raises the Snackbar text limit so longer messages are not cut to the default line count.
     */
    private final static int SNACKBAR_MAX_LINES = 4;

    /**
     * Request code compared in onRequestPermissionsResult.
     */
    private static final int REQUEST_POST_NOTIFICATIONS = 1001;

    /**
     * Null before onAttach and after onDetach; every use checks for null first.
     */
    private ProgressDialog progressDialog;

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutResId();

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject fields annotated with @FragmentArg
        FragmentArgs.inject(this);

        // Runs after FragmentArgs, so argument fields are already set when injection happens.
        TimeOffApplication.getContext().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping an empty part of the root view hides the keyboard. Child views that handle their
        // own clicks do not pass the tap on.
        view.setOnClickListener(v -> hideSoftKeyboard(getActivity()));
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built with the host activity. setCancelable(false) stops the back button from dismissing
        // it while work runs.
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.loading));
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // Nulling it makes later show or hide calls no-ops until the next attach.
        this.progressDialog = null;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * This int overload also sets the title color; the String overload keeps the default color.
     */
    protected void showAlertError(@StringRes int message) {
        new MaterialDialog.Builder(getContext())
                .title(message)
                .titleColor(getResources().getColor(R.color.textColorPrimary))
                .positiveText(android.R.string.ok)
                .show();
    }

    protected void showAlertError(String message) {
        new MaterialDialog.Builder(getContext())
                .title(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    public void showProgressDialog() {
        if (this.progressDialog != null)
            this.progressDialog.show();
    }

    public void hideProgressDialog() {
        // hide() keeps the dialog for reuse; only onDetach dismisses it for good.
        if (this.progressDialog != null)
            this.progressDialog.hide();
    }

    /**
     * The host activity must be a BaseAppCompatActivity, or the cast throws ClassCastException.
     */
    protected void removeItselfFromActivity() {
        ((BaseAppCompatActivity) getActivity()).removeFragment(this);
    }

    protected void removeItselfFromParentFragment() {
        // Requires a parent fragment; removeItselfFromParent picks this path only when one exists.
        getParentFragment().getChildFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();
    }

    protected void removeItselfFromParent() {
        if (getParentFragment() == null) {
            removeItselfFromActivity();
        } else {
            removeItselfFromParentFragment();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focusedView = activity.getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, a null token is passed.
        inputMethodManager.hideSoftInputFromWindow(focusedView == null ? null : focusedView.getWindowToken(), 0);
    }

    protected void showMessage(@StringRes int message) {
        // Resolved through the application's resources, so it works even when the fragment is not
        // attached.
        showMessage(TimeOffApplication.getContext().getResources().getString(message));
    }

    protected void showMessage(String message) {
        Activity currentActivity = TimeOffApplication.getContext().getCurrentActivity();
        // A Toast is shown only when the fragment has no usable view and the current activity has
        // no focused view. For example, a detached fragment whose activity has a focused EditText
        // gets a Snackbar anchored to that EditText.
        if ((!isAdded() || getView() == null)
                && (currentActivity == null || currentActivity.getCurrentFocus() == null)) {
            Toast.makeText(TimeOffApplication.getContext(),
                    message,
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            View view;
            if (this.getView() == null) {
                // Cannot be null here: reaching this branch without a fragment view means the
                // activity has a focused view.
                view = currentActivity.getCurrentFocus();
            } else {
                view = this.getView();
            }
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view,
                        message,
                        Snackbar.LENGTH_LONG);
                ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text))
                        .setMaxLines(SNACKBAR_MAX_LINES);
                snackbar.show();
            }
        }
    }

    protected void showErrorMessage(Throwable e, @StringRes Integer message) {
        // Cancelled work shows no message at all.
        if (e instanceof CancellationException) return;

        if (e instanceof CompositeException) {
            // Only the first inner exception decides the message; the others are ignored.
            e = ((CompositeException) e).getExceptions().get(0);
        }

        // Order of choice: a network error always wins, even over a supplied message, then the
        // supplied message, then a non-empty server message, then the generic error. For example,
        // a timeout with R.string.x shows error_network.
        if (e instanceof IOException) {
            showMessage(R.string.error_network);
        } else if (message != null) {
            showMessage(message);
        } else if (GeneralErrorHelper.isServiceException(e)
                && !StringUtils.stringIsNullOrEmpty(((HttpException) e).message())) {
            showMessage(((HttpException) e).message());
        } else {
            showMessage(R.string.error);
        }
    }

    /**
     * With no message given, the server text or the generic error is shown.
     */
    protected void showErrorMessage(Throwable e) {
        showErrorMessage(e, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_POST_NOTIFICATIONS && grantResults.length > 0) {
            int notificationPermissionResult = grantResults[0];
        }
    }
}
