/*
 * Shows the sign-in form, checks its fields and sends a password login through the auth
 * controller. On success it looks up the account's session and either starts a synchronization or
 * closes the host activity with RESULT_OK. A forgot-password dialog sends a reset request through
 * the account controller instead. The businessSignIn flag decides whether a domain is shown,
 * validated and sent, both in the form and in the dialog. Taps on the sign-up link are pushed to
 * an optional Subscriber<SignTabs>, so a parent can switch tabs.
 */
package com.vallenix.android.ui.signin;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Optional;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.vallenix.android.R;
import com.vallenix.android.common.GeneralCompletableSubscriber;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.common.SameDomainLoginException;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.service.commons.GrantType;
import com.vallenix.android.model.service.request.LoginRequest;
import com.vallenix.android.model.service.request.ResetPasswordRequest;
import com.vallenix.android.model.service.response.Command;
import com.vallenix.android.ui.sync.SyncFragment;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;

import timber.log.Timber;

public class SignInFragment extends SyncFragment {

    @Inject
    AccountController accountController;

    @Inject
    JobController jobController;

    @Inject
    AuthController authController;

    public EditText signInEmail;
    private TextInputLayout signInEmailContainer;

    public EditText signInDomain;
    private EditText signInPassword;

    private TextInputLayout signInDomainContainer;
    private TextInputLayout signInPasswordContainer;

    private TextView signInForgotPassword;
    private TextView dontHaveAccountText;
    private View goToSignUp;
    private Button signInButton;

    /**
     * Fields that validationOk checks for emptiness. Password and email are always in the list;
     * the domain field is added only for business sign-in, so a hidden, empty domain field never
     * blocks a personal login.
     */
    private List<EditText> formFields;

    /**
     * Read once in onViewCreated, so setBusinessSignIn must be called before the view is created
     * to change the form. The forgot-password dialog reads it again each time it opens.
     */
    private boolean businessSignIn = false;

    private ImageView signShowPassword;
    /**
     * Starts false and is flipped by every didTapShowPassword call; its value picks which input
     * type and icon the next tap applies.
     */
    private boolean showPassword;
    /**
     * Rebuilt on each forgot-password tap. Its cancel button and both reset callbacks dismiss it
     * through this field, so it must point at the dialog currently open.
     */
    private MaterialDialog dialog;
    /**
     * Bound from the dialog's custom view. The domain input and its error text are bound only in
     * business mode, so they stay null until a dialog has been opened in that mode.
     */
    private EditText emailInputToResetPassword;
    private EditText domainInputToResetPassword;
    private TextView errorEmail;
    private TextView errorDomain;
    /**
     * Optional receiver of tab switches; while it is null, tapping the sign-up link does nothing.
     */
    private Subscriber<SignTabs> subscriber;
    private MaterialRippleLayout signInButtonContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_in;
    }

    public void didTapToGoToSignUp(View view){
        if (subscriber != null) {
            subscriber.onNext(SignTabs.SIGN_UP);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        signInEmail = (EditText) view.findViewById(R.id.sign_in_email);
        signInEmailContainer = (TextInputLayout) view.findViewById(R.id.sign_in_email_container);
        signInDomain = (EditText) view.findViewById(R.id.sign_in_domain);
        signInPassword = (EditText) view.findViewById(R.id.sign_in_password);

        signInDomainContainer = (TextInputLayout) view.findViewById(R.id.sign_in_domain_container);
        signInPasswordContainer = (TextInputLayout) view.findViewById(R.id.sign_in_password_container);

        signInForgotPassword = (TextView) view.findViewById(R.id.sign_in_forgot_password);
        dontHaveAccountText = (TextView) view.findViewById(R.id.dont_have_account_text);

        goToSignUp = view.findViewById(R.id.go_to_sign_up);

        signInButton = (Button) view.findViewById(R.id.sign_in_button);
        signInButtonContainer = (MaterialRippleLayout) view.findViewById(R.id.sign_in_button_container);


        signShowPassword = (ImageView) view.findViewById(R.id.sign_show_password);

        formFields = new ArrayList<>();
        formFields.add(signInPassword);
        formFields.add(signInEmail);

        signInDomainContainer.setVisibility(businessSignIn? View.VISIBLE : View.GONE);

        if(businessSignIn)
            formFields.add(signInDomain);

        signInButton.setOnClickListener(v -> SignInFragment.this.didTapSignInButton());

        goToSignUp.setOnClickListener(this::didTapToGoToSignUp);
        
        signInForgotPassword.setOnClickListener(this::didTapForgotPassword);

        signShowPassword.setOnClickListener(this::didTapShowPassword);

        // Pads the root's bottom by the system window inset, or by the navigation bar height when
        // that inset is 0. The base paddings are captured once, so each inset pass adds to the
        // base instead of stacking. Example: base bottom 16px, inset 0 and nav bar 48px gives
        // 64px; an inset of 120px gives 136px.
        View rootView = view.findViewById(R.id.sign_in_root);
        if (rootView != null) {
            final int paddingLeft = rootView.getPaddingLeft();
            final int paddingTop = rootView.getPaddingTop();
            final int paddingRight = rootView.getPaddingRight();
            final int paddingBottom = rootView.getPaddingBottom();

            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                int bottomInset = insets.getSystemWindowInsetBottom();
                int navHeight = getNavigationBarHeight();
                int newPaddingBottom = paddingBottom + (bottomInset != 0 ? bottomInset : navHeight);
                v.setPadding(paddingLeft, paddingTop, paddingRight, newPaddingBottom);
                return insets;
            });

            // Posted to run after the current pass, asking for insets to be dispatched again so
            // the listener above gets a call.
            rootView.post(() -> ViewCompat.requestApplyInsets(rootView));
        }
        
        // Personal sign-in only: lifts the button by personal_signin_button_lift. It uses a bottom
        // margin when the layout params support margins, and a negative translationY otherwise.
        // Posted so the container already has the layout params its parent assigned.
        if (!businessSignIn && signInButtonContainer != null) {
            signInButtonContainer.post(() -> {
                ViewGroup.LayoutParams lp = signInButtonContainer.getLayoutParams();
                if (lp instanceof android.widget.RelativeLayout.LayoutParams) {
                    android.widget.RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams) lp;
                    rlp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.personal_signin_button_lift);
                    signInButtonContainer.setLayoutParams(rlp);
                    signInButtonContainer.requestLayout();

                    rlp = (android.widget.RelativeLayout.LayoutParams) signInButtonContainer.getLayoutParams();
                } else if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.personal_signin_button_lift);
                    signInButtonContainer.setLayoutParams(mlp);
                    signInButtonContainer.requestLayout();
                } else {
                    int lift = getResources().getDimensionPixelSize(R.dimen.personal_signin_button_lift);
                    signInButtonContainer.setTranslationY(-lift);
                }
            });
        }
    }



    /**
     * Looks the platform dimen up by name and returns 0 when no resource is found (id 0).
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup as getStatusBarHeight, for the navigation bar; 0 when missing. The inset
     * listener uses it as the fallback padding.
     */
    private int getNavigationBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Does nothing when validationOk fails, since that has already shown a message. The domain
     * stays null for personal sign-in, so only business requests carry one.
     */
    public void didTapSignInButton(){

        if(validationOk()){
            String password = signInPassword.getText().toString();
            String username = signInEmail.getText().toString();
            String domain =  null;

            if(businessSignIn)
                domain = signInDomain.getText().toString();

            LoginRequest request = LoginRequest.builder()
                    .domain(domain)
                    .grantType(GrantType.PASSWORD)
                    .password(password)
                    .username(username)
                    .build();

            // Every outcome hides this again: doOnError hides it before the subscriber's onError
            // shows a message, and onSuccess hides it first.
            showProgressDialog();

            authController.login(null, request).doOnError(e -> hideProgressDialog()).subscribe(new GeneralSingleSubscriber<Account>() {
                @Override
                public void onSuccess(Account value) {
                    hideProgressDialog();
                    // The session comes from the inherited sessionController, keyed by account id.
                    // When it is missing, only a warning is logged, and the screen stays open with
                    // nothing more happening.
                    Optional.ofNullable(sessionController.getSession(value.getAccountId()))

                            .executeIfAbsent(() -> Timber.w("Session cannot be null on login success subscriber"))
                            .ifPresent(this::resolveSession)

                    ;
                }

                // Syncs only while the fragment is still added and both userCanSync and automatic
                // sync hold. Every other case closes the activity as a successful sign-in.
                private void resolveSession(final Session session) {
                    if (isAdded() && userCanSync(session)) {
                        if (isAutomaticSyncEnabled(session)) {
                            syncData(session);
                        } else {
                            finishActivity();
                        }
                    } else {
                        finishActivity();
                    }
                }

                // The sync is bound to the view lifecycle, so destroying the view ends the stream
                // early instead of delivering a result to a dead view.
                private void syncData(final Session session) {
                    if (isAdded()) {
                        SignInFragment.this.startSynchronization(session, true)
                                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                                .subscribe(new GeneralSingleSubscriber<Command>() {

                                    @Override
                                    public void onSuccess(Command command) {
                                        // Finishes with RESULT_OK before the message is shown; the
                                        // message is skipped for a null or CANCEL command.
                                        finishActivity();
                                        if (command != null && command != Command.CANCEL) {
                                            showMessage(R.string.sync_completed);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        SignInFragment.this.showErrorMessage(e, R.string.error_sync_fail);

                                        // an explicit cancel keeps the screen open
                                        if (!(e instanceof CancellationException)) {
                                            finishActivity();
                                        }
                                    }
                                });
                    }
                }

                // getActivity returns null once the fragment is detached; then nothing is
                // finished.
                private void finishActivity() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A same-domain failure gets an alert with its own text instead of the generic
                    // invalid-credentials message.
                    if (e instanceof SameDomainLoginException) {
                        showAlertError(R.string.please_login_to_an_account_in_a_different_domain);
                        return;
                    }

                    showErrorMessage(e, R.string.error_invalid_username_or_password);
                }
            });
        }


    }

    /**
     * Runs all three checks, and each failure overwrites the message, so only the last one is
     * shown. The order of precedence is empty fields, then password, then email. Example: email
     * "abc" with a valid password shows the email message; "abc" with an empty password shows the
     * empty-fields message. Empty fields are also colored.
     */
    public boolean validationOk(){

        String password = signInPassword.getText().toString();
        String email = signInEmail.getText().toString();

        String errorMessage = "";
        boolean validationOk = true;

        if(email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            validationOk = false;
            errorMessage = getResources().getString(R.string.error_email_not_valid);
        }

        if(!UiHelper.passwordValidationResult(password).isValid()){
            validationOk = false;
            errorMessage = getString(R.string.error_incorrect_password);
        }

        if( UiHelper.thereIsAnEmptyEditTextField(formFields)){
            UiHelper.colorEmptyEditTextFields(formFields);
            validationOk = false;
            errorMessage = getResources().getString(R.string.error_empty_fields_not_required);
        }

        if(!validationOk){
            showMessage(errorMessage);
        }

        return validationOk;
    }

    /**
     * autoDismiss(false) keeps the dialog open on OK, so an invalid email or domain can be shown
     * inline. It closes only on cancel or when the reset request ends. When no domain input is
     * bound, the positive callback passes a null domain.
     */
    public void didTapForgotPassword(View view){
        dialog = new MaterialDialog.Builder(getContext())
                .autoDismiss(false)
                .customView(R.layout.dialog_email_input, true)
                .negativeText(android.R.string.cancel)
                .onNegative((dialog, which) -> SignInFragment.this.dialog.dismiss())
                .onPositive((dialogInterface, which) -> SignInFragment.this.callForForgotPassword(
                    SignInFragment.this.emailInputToResetPassword.getText().toString(),
                    Optional.ofNullable(SignInFragment.this.domainInputToResetPassword)
                            .map(p -> SignInFragment.this.domainInputToResetPassword.getText().toString())
                            .orElse(null)))
                .positiveText(R.string.ok)
                .title(R.string.warning_change_password)
                .build();

        // The domain input and its error text are bound and made visible only for business
        // sign-in.
        if(dialog.getCustomView() != null) {
            if(businessSignIn){
                setupNecessaryViews(dialog.getCustomView());
            }

            emailInputToResetPassword = (EditText) dialog.getCustomView().findViewById(R.id.email_input);
            errorEmail = (TextView) dialog.getCustomView().findViewById(R.id.error_email);

        }
        dialog.show();

    }

    private void setupNecessaryViews(View view) {
        domainInputToResetPassword = (EditText) view.findViewById(R.id.domain_input);
        domainInputToResetPassword.setVisibility(View.VISIBLE);

        errorDomain = (TextView) view.findViewById(R.id.error_domain);
        errorDomain.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the email first, and on a bad email clears any domain error so that only one error
     * shows. In business mode, a null or empty domain shows invalid_domain and sends no request.
     * In personal mode the request goes out with a null domain.
     */
    private void callForForgotPassword(String email, String domain) {
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorEmail.setText(R.string.error_invalid_email);

            Optional.ofNullable(this.errorDomain)
                    .ifPresent(this::clearErrorMessage);
        } else if (this.businessSignIn) {
            this.clearErrorMessage(errorEmail);
            if (StringUtils.stringIsNullOrEmpty(domain)) {
                Optional.ofNullable(this.errorDomain)
                        .ifPresent(view -> view.setText(R.string.invalid_domain));
            } else {
                this.resetPassword(email, domain);
            }
        }
        else {
            resetPassword(email, null);
        }
    }

    private void clearErrorMessage(final TextView view) {
        view.setText("");
    }

    /**
     * Bound to the view lifecycle like the sync. Both outcomes hide the progress dialog and
     * dismiss the forgot-password dialog; success also tells the user to check their mail.
     */
    private void resetPassword(String email, String domain) {
        ResetPasswordRequest request = ResetPasswordRequest.builder()
                .domain(domain)
                .emailAddress(email)
                .build();

        showProgressDialog();

        accountController.resetPassword(request)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new GeneralCompletableSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        SignInFragment.this.showErrorMessage(e, R.string.error_could_not_reset_password);

                        hideProgressDialog();
                        dialog.dismiss();

                        // no console report on explicit cancels
                        if (!(e instanceof CancellationException)) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        showMessage(R.string.check_mail_to_reset_password);
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Each tap flips showPassword and swaps the input type and the icon, then moves the cursor to
     * the end of the text.
     */
    public void didTapShowPassword(View view){
        if(showPassword){
            signInPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            signShowPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye));
            showPassword = false;
        }else{
            signInPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            signShowPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_not_show));
            showPassword = true;
        }
        signInPassword.setSelection(signInPassword.getText().length());
    }

    public void setBusinessSignIn(boolean businessSignIn) {
        this.businessSignIn = businessSignIn;
    }

    public void setSubscriber(Subscriber<SignTabs> subscriber) {
        this.subscriber = subscriber;
    }
}
