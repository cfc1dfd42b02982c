/*
 * Runs the password-change form. It binds the old and new password fields and updates a strength
 * bar and error text as the new password is typed. On save it validates the new password, builds a
 * ChangePasswordRequest and submits it through AccountController for the session that sessionId
 * identifies. ChangePasswordFragmentBuilder.injectArguments fills sessionId from the arguments,
 * and the members injector fills both controllers; getSession needs sessionId and
 * sessionController to be in place. Each eye icon toggles the input type of its own field, and a
 * boolean per field tracks the state.
 */
package com.vallenix.android.ui.profile.changepassword;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.vallenix.android.R;
import com.vallenix.android.common.GeneralCompletableSubscriber;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.service.request.ChangePasswordRequest;
import com.vallenix.android.ui.base.BaseFragment;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import edu.vt.middleware.password.RuleResult;

import javax.inject.Inject;

import timber.log.Timber;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * Toggle state for each eye icon. It is false until the first tap, which takes the else branch
     * and sets the ic_eye_not_show icon.
     */
    private boolean showNewPassword;
    private boolean showOldPassword;

    /**
     * Package-private so that the builders' injectArguments can assign it. It is the key passed to
     * SessionController.getSession.
     */
    String sessionId;

    @Inject
    SessionController sessionController;
    @Inject
    AccountController accountController;

    private Button changeUserButton;
    private MaterialRippleLayout changeUserButtonContainer;
    private EditText changeUserNewPassword;
    private TextInputLayout changeUserNewPasswordContainer;
    private EditText changeUserOldPassword;
    private TextInputLayout changeUserOldPasswordContainer;
    private ContentLoadingProgressBar changePasswordStrengthProgress;
    private TextView changePasswordNewPasswordError;
    private ImageView signShowPasswordOldPassword;
    private ImageView signShowPasswordNewPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_password;
    }

    /**
     * Looks the session up on every call instead of caching it. If the controller returns null, it
     * logs the exception as a Timber warning and then throws it.
     */
    Session getSession() {
        return Optional.ofNullable(sessionController.getSession(sessionId)).orElseThrow(() -> {
            RuntimeException ex = new RuntimeException("Invalid session id passed here. " +
                    "Session might be changed or deleted in the middle");
            Timber.w(ex);
            return ex;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        changeUserButton = view.findViewById(R.id.change_user_button);
        changeUserButtonContainer = view.findViewById(R.id.change_user_button_container);
        changeUserNewPassword = view.findViewById(R.id.change_user_new_password);
        changeUserNewPasswordContainer = view.findViewById(R.id.change_user_new_password_container);
        changeUserOldPassword = view.findViewById(R.id.change_user_old_password);
        changeUserOldPasswordContainer = view.findViewById(R.id.change_user_old_password_container);
        changePasswordStrengthProgress = view.findViewById(R.id.change_password_strength_progress);
        changePasswordNewPasswordError = view.findViewById(R.id.change_password_new_password_error);
        signShowPasswordOldPassword = view.findViewById(R.id.sign_show_password_old_password);
        signShowPasswordNewPassword = view.findViewById(R.id.sign_show_password_new_password);

        // Tints the strength bar's drawable with the transparent colour using SRC_IN, so its
        // progress starts out drawn transparent.
        changePasswordStrengthProgress.getProgressDrawable()
                .setColorFilter(getResources().getColor(R.color.transparent), PorterDuff.Mode.SRC_IN);

        changeUserNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the new password text, so the strength display follows
                // each edit, including pasted text.
                didChangeText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clicks are wired to the ripple container, not to changeUserButton itself.
        changeUserButtonContainer.setOnClickListener(v -> didTapSave());
        signShowPasswordNewPassword.setOnClickListener(v -> didTapShowNewPassword());
        signShowPasswordOldPassword.setOnClickListener(v -> didTapShowOldPassword());

        return view;
    }

    /**
     * Passes the current new password to UiHelper together with the strength bar and error view it
     * should update.
     */
    private void didChangeText() {
        UiHelper.setPasswordInfoFields(changeUserNewPassword.getText().toString(),
                changePasswordStrengthProgress, changePasswordNewPasswordError);
    }

    public void didTapSave() {
        if (passwordValidationOk()) {
            // Hides the error view again, because an earlier failed attempt may have made it
            // visible.
            changePasswordNewPasswordError.setVisibility(View.INVISIBLE);
            // The new password is sent as both the reset value and the confirm value; the form has
            // no separate confirmation field to compare against.
            ChangePasswordRequest changePasswordRequest = ChangePasswordRequest.builder()
                    .currentPassword(changeUserOldPassword.getText().toString())
                    .resetPassword(changeUserNewPassword.getText().toString())
                    .confirmResetPassword(changeUserNewPassword.getText().toString())
                    .build();
            // getSession is evaluated before the call, so a missing session throws here
            // synchronously rather than arriving in onError. The subscription is bound to the
            // fragment lifecycle until DESTROY_VIEW.
            accountController.changePassword(getSession(), changePasswordRequest)
                    .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                    .subscribe(new GeneralCompletableSubscriber() {
                        @Override
                        public void onComplete() {
                            showMessage(R.string.message_password_change_successfully);
                            // The fragment may have been detached when the request completes. Then
                            // getActivity() returns null and only the message is shown.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onError(final Throwable e) {
                            // Every failure passes error_incorrect_password to showErrorMessage
                            // along with the throwable.
                            showErrorMessage(e, R.string.error_incorrect_password);
                        }
                    });
        } else {
            // Validation failed, and passwordValidationOk has already shown the reason as a
            // message.
            changePasswordNewPasswordError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the new password against the UiHelper rules first and then against the old password.
     * For example, if the old and new fields both hold "abc123" and the rules pass,
     * error_same_password is shown and false is returned.
     */
    public boolean passwordValidationOk() {
        RuleResult ruleResult = UiHelper.passwordValidationResult(changeUserNewPassword.getText().toString());
        if (!ruleResult.isValid()) {
            // Only the first of the validator's messages is shown, even when several rules fail.
            showMessage(UiHelper.getPasswordValidator().getMessages(ruleResult).get(0));
            return false;
        } else if (currentAndNewAreSamePassword()) {
            showMessage(R.string.error_same_password);
            return false;
        }
        return true;
    }

    /**
     * Exact, case-sensitive string comparison, so "Secret1" and "secret1" count as different
     * passwords.
     */
    private boolean currentAndNewAreSamePassword() {
        return Objects.equals(changeUserNewPassword.getText().toString(), changeUserOldPassword.getText().toString());
    }

    /**
     * Flips between input types 129 and 128, swapping the icon and the flag in the same branch.
     */
    public void didTapShowNewPassword() {
        if (showNewPassword) {
            changeUserNewPassword.setInputType(129);
            signShowPasswordNewPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye));
            showNewPassword = false;
        } else {
            changeUserNewPassword.setInputType(128);
            signShowPasswordNewPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_not_show));
            showNewPassword = true;
        }
        // Puts the cursor back at the end of the text after the input type change, so typing
        // continues from the end.
        changeUserNewPassword.setSelection(changeUserNewPassword.getText().length());
    }

    /**
     * The same toggle as didTapShowNewPassword, applied to the old password field and its own
     * flag.
     */
    public void didTapShowOldPassword() {
        if (showOldPassword) {
            changeUserOldPassword.setInputType(129);
            signShowPasswordOldPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye));
            showOldPassword = false;
        } else {
            changeUserOldPassword.setInputType(128);
            signShowPasswordOldPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_not_show));
            showOldPassword = true;
        }
        changeUserOldPassword.setSelection(changeUserOldPassword.getText().length());
    }
}
