/*
 * Runs a sign-up form that collects a full name, email and password, shows live password feedback,
 * validates the input and sends a registration request. onCreateView binds the views and routes
 * each listener to a did… handler. didTapSignUpButton calls validationOk, builds a RegisterRequest
 * and, on success, finishes the host activity with RESULT_OK. The sign-up button's clickable flag
 * guards against a second submission while a request is running. It is cleared before the request
 * and restored on success, on a non-cancellation error, or in onResume. Switching to the login tab
 * is signalled through the Subscriber given to setSubscriber.
 */
package com.vallenix.android.ui.signin;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.core.widget.ContentLoadingProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.vallenix.android.R;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.service.request.RegisterRequest;
import com.vallenix.android.ui.sync.SyncFragment;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import edu.vt.middleware.password.RuleResult;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;

public class SignUpFragment extends SyncFragment {

    private EditText signUpName;
    private EditText signUpEmail;
    private EditText signUpPassword;
    private TextInputLayout signUpNameContainer;
    private TextInputLayout signUpEmailContainer;
    private TextInputLayout signUpPasswordContainer;
    private ContentLoadingProgressBar passwordStrength;
    private TextView passwordErrorText;
    private CheckBox newsletterCheckbox;
    private MaterialRippleLayout signUpButtonContainer;
    private Button signUpButton;
    private TextView dontHaveAccountText;
    private RelativeLayout goToSignIn;
    private ImageView signShowPasswordSignUp;

    /**
     * True while the password is shown as plain text. It starts false and only didTapShowPassword
     * flips it.
     */
    private boolean showPassword;

    /**
     * Holds the password, email and name fields, which validationOk checks for emptiness and
     * colours.
     */
    private List<EditText> formFields;

    /**
     * Receives SignTabs.LOGIN when the sign-in link is tapped. While it is null, that tap does
     * nothing.
     */
    private Subscriber<SignTabs> subscriber;

    @Inject SessionController sessionController;
    @Inject AuthController authController;
    @Inject AccountController accountController;
    @Inject JobController jobController;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the parent class, and every lookup below expects its id in that
        // layout. A missing id yields null, which fails when a listener is attached.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        signUpName = view.findViewById(R.id.sign_up_name);
        signUpNameContainer = view.findViewById(R.id.sign_up_name_container);
        signUpEmail = view.findViewById(R.id.sign_up_email);
        signUpEmailContainer = view.findViewById(R.id.sign_up_email_container);
        signUpPassword = view.findViewById(R.id.sign_up_password);
        signUpPasswordContainer = view.findViewById(R.id.sign_up_password_container);
        newsletterCheckbox = view.findViewById(R.id.newsletter_checkbox);
        dontHaveAccountText = view.findViewById(R.id.dont_have_account_text);
        goToSignIn = view.findViewById(R.id.go_to_sign_in);
        signUpButton = view.findViewById(R.id.sign_up_button);
        signUpButtonContainer = view.findViewById(R.id.sign_up_button_container);
        passwordStrength = view.findViewById(R.id.password_strength_progress);
        passwordErrorText = view.findViewById(R.id.password_error);
        signShowPasswordSignUp = view.findViewById(R.id.sign_show_password_sign_up);

        formFields = Arrays.asList(
                signUpPassword,
                signUpEmail,
                signUpName
        );

        // Tints the strength bar's progress drawable transparent before any password has been
        // typed.
        passwordStrength.getProgressDrawable().setColorFilter(getResources().getColor(R.color.transparent), PorterDuff.Mode.SRC_IN);

        signUpPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the strength bar and error text follow the current
                // password content.
                didChangeText();
            }
        });

        newsletterCheckbox.setOnCheckedChangeListener((buttonView, isChecked) ->
                didTapNewsletterCheckbox(isChecked));

        goToSignIn.setOnClickListener(v ->
                didTapToGoToSignIn());

        signUpButton.setOnClickListener(v ->
                didTapSignUpButton());

        signShowPasswordSignUp.setOnClickListener(v ->
                didTapShowPassword());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the button clickable again when the fragment returns to the foreground. This
        // clears the guard even when a cancelled request left it off.
        signUpButton.setClickable(true);
    }

    public void didChangeText() {
        UiHelper.setPasswordInfoFields(signUpPassword.getText().toString(), passwordStrength, passwordErrorText);
    }

    public void didTapNewsletterCheckbox(boolean isChecked) {
        // Only unchecking asks for confirmation. "No" checks the box again, and "Yes" leaves it
        // unchecked. Re-checking calls this method with true, so no second dialog opens.
        if (!isChecked) {
            new MaterialDialog.Builder(getContext())
                .negativeText(R.string.no)
                .onNegative((dialog, which) -> {
                    newsletterCheckbox.setChecked(true);
                })
                .positiveText(R.string.yes)
                .title(R.string.warning_sure_to_not_subscribe)
                .show();
        }
    }

    public void didTapToGoToSignIn() {
        if (subscriber != null)
            subscriber.onNext(SignTabs.LOGIN);
    }

    public void didTapSignUpButton() {
        // An unclickable button means a request is already in flight, so the tap is ignored.
        if (!signUpButton.isClickable()) return;

        if (!validationOk()) return;

        // Cleared before the network call so that taps made during the request return at the first
        // check.
        signUpButton.setClickable(false);

        String password = signUpPassword.getText().toString();
        String email = signUpEmail.getText().toString();
        // The full name is split into first and last name. validationOk has already required both
        // to be present.
        Pair<String, String> pairNameAndLastname = StringUtils.getNameAndLastnameFromCompleteName(signUpName.getText().toString());

        RegisterRequest registerRequest = RegisterRequest.builder()
                .firstName(pairNameAndLastname.first)
                .lastName(pairNameAndLastname.second)
                .password(password)
                .username(email)
                .newsletterSubscribe(newsletterCheckbox.isChecked())
                .build();

        showProgressDialog();

        // bindUntilEvent ends the Single when the view is destroyed. RxLifecycle signals that end
        // to onError as a CancellationException.
        authController.register(registerRequest)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new GeneralSingleSubscriber<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        hideProgressDialog();
                        signUpButton.setClickable(true);
                        // Success closes the host activity with RESULT_OK, so the caller sees a
                        // completed sign-up.
                        finishActivity();
                    }
                    @Override
                    public void onError(Throwable e) {
                        showErrorMessage(e);
                        // On cancellation the view is already going away, so only showErrorMessage
                        // runs. The button stays unclickable until onResume.
                        if (!(e instanceof CancellationException)) {
                            hideProgressDialog();
                            signUpButton.setClickable(true);
                        }
                    }
                });
    }

    private void finishActivity() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Runs four checks in order (email, password, name, empty fields), and each failing check
     * overwrites error. Only the last failure is shown: if both the email check and the
     * empty-field check fail, the user sees the empty-fields message. okEmpty collects the first
     * three checks and ok collects the empty-field check. Both must hold for a true result.
     */
    public boolean validationOk() {
        String password = signUpPassword.getText().toString();
        String email = signUpEmail.getText().toString();
        boolean okEmpty = true;
        boolean ok = true;;
        String error = "";

        // The email must be non-empty and match Patterns.EMAIL_ADDRESS.
        if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            okEmpty = true;
        } else {
            okEmpty = false;
            error = getResources().getString(R.string.error_email_not_valid);
        }

        RuleResult result = UiHelper.passwordValidationResult(password);
        if (!result.isValid()) {
            okEmpty = false;
            // Takes only the first message the validator gives for this result.
            error = UiHelper.getPasswordValidator().getMessages(result).get(0);
        }

        if (!StringUtils.hasFirstAndLastName(signUpName.getText().toString())) {
            okEmpty = false;
            error = getString(R.string.error_name_last_name_not_present);
        }

        if (UiHelper.thereIsAnEmptyEditTextField(formFields)) {
            // Marks the empty fields on screen as well as showing the text message.
            UiHelper.colorEmptyEditTextFields(formFields);
            ok = false;
            error = getResources().getString(R.string.error_empty_fields_not_required);
        }


        if ((!ok || !okEmpty)) {
            // Each call shows at most one message.
            showMessage(error);
        }

        return ok && okEmpty;
    }

    public void didTapShowPassword() {
        // When showPassword is true, the field goes back to masked input and the icon changes
        // back.
        if (showPassword) {
            signUpPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            signShowPasswordSignUp.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye));
            showPassword = false;
        } else {
            // Without TYPE_CLASS_TEXT the field is not treated as a password field, so the text shows
            signUpPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            signShowPasswordSignUp.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_not_show));
            showPassword = true;
        }
        // Puts the cursor after the last character once the input type has changed.
        signUpPassword.setSelection(signUpPassword.getText().length());
    }

    /**
     * The listener is held until it is replaced. Passing null turns off tab switching from this
     * screen.
     */
    public void setSubscriber(Subscriber<SignTabs> subscriber) {
        this.subscriber = subscriber;
    }
}
