/*
 * Shared form behind the support and feedback screens. Subclasses supply the title, hint, support
 * type and success text; this class binds the views, controls when the send button is enabled,
 * checks the email and submits through AccountController. onCreateView assigns every view field,
 * so it must run before any other method that touches views. For a signed-in user the email comes
 * from the selected session; otherwise the typed text is used. Success and non-cancellation
 * failure both finish the host activity with RESULT_OK and a Parcels-wrapped message under
 * SUPPORT_FEEDBACK.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.common.GeneralCompletableSubscriber;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.SupportType;
import com.vallenix.android.ui.base.BaseFragment;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Completable;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import org.parceler.Parcels;

public abstract class SupportFeedbackFragment extends BaseFragment {

    /**
     * Result-extra key: the fully qualified class name followed by ".responsemessage". The value
     * stored under it is Parcels-wrapped.
     */
    public static final String SUPPORT_FEEDBACK = SupportFeedbackFragment.class.getName() + ".responsemessage";

    EditText supportFeedbackEmail;
    EditText supportFeedbackMessage;
    Button sendButton;
    Switch sendLocalDataSwitch;
    RelativeLayout goToFAQ;
    TextView supportFeedbackTitle;

    /**
     * Filled by SupportFeedbackFragment_MembersInjector. It must be set before onCreateView, which
     * uses it with no null check.
     */
    @Inject
    SessionController sessionController;

    @Inject
    AccountController accountController;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_support_feedback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        supportFeedbackTitle = view.findViewById(R.id.support_feedback_title);
        supportFeedbackEmail = view.findViewById(R.id.support_feedback_email);
        supportFeedbackMessage = view.findViewById(R.id.support_feedback_message);
        sendButton = view.findViewById(R.id.send);
        sendLocalDataSwitch = view.findViewById(R.id.send_local_data_switch);
        goToFAQ = view.findViewById(R.id.go_to_faq);

        // Both click handlers go through the overridable methods didTapSend and goToFAQ.
        sendButton.setOnClickListener((theView) -> didTapSend());
        view.findViewById(R.id.go_to_faq_button).setOnClickListener((theView) -> goToFAQ());

        supportFeedbackTitle.setText(getTitle());
        supportFeedbackMessage.setHint(getHint());
        // The email box is hidden for signed-in users because getEmail then reads the session's
        // address. This check runs once, so a sign-in while the view is shown does not change it.
        supportFeedbackEmail.setVisibility(sessionController.isThereAnyUserLogged() ? View.GONE : View.VISIBLE);

        // Both boxes are empty at creation. After this call, only the two text watchers below turn
        // the button back on.
        enableSendButton(false);

        // Only SUPPORT shows the switch. didTapSend also ignores the switch for any other type.
        sendLocalDataSwitch.setVisibility(getSupportType() == SupportType.SUPPORT ? View.VISIBLE : View.GONE);

        supportFeedbackMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //not implemented
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //not implemented
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Sending is enabled when the message is non-empty and an email is available.
                // Example: a signed-in user who types one character enables it, even though the
                // hidden email box is empty.
                enableSendButton(editable.length() > 0 && emailHasBeenSet());
            }
        });

        supportFeedbackEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //not implemented
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //not implemented
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Requires both boxes to be non-empty. It fires only when the email box changes,
                // and that box is shown only to signed-out users.
                enableSendButton(editable.length() > 0 && supportFeedbackMessage.length() > 0);
            }
        });

        return view;
    }

    /**
     * A signed-in user counts as having an email whatever the email box holds.
     */
    private boolean emailHasBeenSet() {

        return sessionController.isThereAnyUserLogged() || supportFeedbackEmail.length() > 0;
    }

    /**
     * Sets the enabled state and the colors together, so the button's look always matches whether
     * it accepts taps.
     */
    private void enableSendButton(boolean enable) {
        sendButton.setEnabled(enable);
        if (enable) {
            sendButton.setTextColor(getResources().getColor(R.color.primary));
            sendButton.setBackground(getResources().getDrawable(R.drawable.round_button));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.gray));
            sendButton.setBackground(getResources().getDrawable(R.drawable.round_button_gray));
        }
    }

    public abstract String getTitle();

    public abstract String getHint();

    public abstract SupportType getSupportType();

    public abstract String getSuccessMessage();

    public void didTapSend(){

        // Checks the resolved address. For a signed-in user this is the session email, so a
        // session address that fails the pattern also blocks sending.
        if (!Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()){
            showMessage("Please enter a valid email");
            return;
        }

        // Shown only after validation passes. finishWithMessage hides it on completion or on any
        // error other than cancellation.
        showProgressDialog();

        // Local app data is included only for SUPPORT with the switch on; FEEDBACK always passes
        // false.
        boolean includeLoggedUserAppData = getSupportType() == SupportType.SUPPORT && sendLocalDataSwitch.isChecked();
        Completable sendSupport = accountController.sendSupport(getSelectedSession(), getEmail(), getMessage(), getSupportType(), includeLoggedUserAppData);
        // Binding to DESTROY_VIEW cuts the request off when the view is torn down. RxLifecycle
        // reports that as a CancellationException, which onError ignores, so no result is set in
        // that case.
        sendSupport.compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
        .subscribe(new GeneralCompletableSubscriber() {
            @Override
            public void onComplete() {
                finishWithMessage(getSuccessMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                if (!(throwable instanceof CancellationException)) {
                    // A failure other than cancellation still finishes with RESULT_OK, carrying
                    // the error text in place of the success message.
                    finishWithMessage(getString(R.string.error_sending_imput));
                }
            }
        });
    }

    private String getMessage() {
        return this.supportFeedbackMessage.getText().toString();
    }

    private String getEmail() {
        // Signed in: the selected session's email. Signed out: the raw box text, which didTapSend
        // checks before sending.
        return sessionController.isThereAnyUserLogged() ? getSelectedSession().getEmail() : supportFeedbackEmail.getText().toString();
    }

    private Session getSelectedSession() {
        // The first signed-in session; the guest only while nobody is signed in (it has no email).
        return (Session) sessionController.getAllSessions(sessionController.isThereAnyUserLogged()).get(0);
    }

    /**
     * Hides the progress dialog, then closes the host activity with the message. A reader must
     * unwrap the extra with Parcels.
     */
    private void finishWithMessage(String message) {
        hideProgressDialog();
        Intent intent = new Intent();
        intent.putExtra(SUPPORT_FEEDBACK, Parcels.wrap(message));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void goToFAQ(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the FAQ URL from resources with a generic ACTION_VIEW intent.
        intent.setData(Uri.parse(getResources().getString(R.string.url_faq)));
        startActivity(intent);
    }

}
