/*
 * Shows and edits the name and email of one stored session, and offers password change, manual
 * sync and sign-out for it. The sessionId field picks the session, and every action reads it again
 * through getSession, which throws if the session controller no longer holds it. onCreateView
 * binds the views and fills them from the session: personal accounts can edit, while business
 * accounts get disabled fields, a visible domain and a remove-account button. Saving validates
 * both fields, then sends a name change and, after a password prompt, an email change through the
 * account controller. Results return through subscribers that stop when the view is destroyed.
 */
package com.vallenix.android.ui.profile.changeuserinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.GeneralCompletableSubscriber;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.service.request.ChangeEmailRequest;
import com.vallenix.android.model.service.request.ChangeFirstLastNameRequest;
import com.vallenix.android.model.service.response.Command;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.formcells.TextInputField;
import com.vallenix.android.ui.sync.SyncFragment;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ChangeUserInfoFragment  extends SyncFragment {

    @Inject AuthController authController;
    @Inject SyncController syncController;
    @Inject SessionController sessionController;
    @Inject AccountController accountController;
    /**
     * Filled from the arguments bundle by ChangeUserInfoFragmentBuilder.injectArguments; it must
     * name a session the session controller holds, or getSession throws.
     */
    String sessionId;

    private TextView changeError;
    private TextInputField userNameTextField;
    private TextInputField emailTextField;
    private TextInputField domainTextField;
    private EditText passwordInput;
    private Button changeUserButton;
    private TextView syncLastBackup;
    private Button signOutButton;
    /**
     * The name, email and domain views, kept together so setupBusinessInfo can disable all three
     * at once.
     */
    private List<View> editableFields;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);

        userNameTextField = view.findViewById(R.id.change_user_first_name_last_name);
        emailTextField = view.findViewById(R.id.change_email);
        domainTextField = view.findViewById(R.id.domain);
        changeUserButton = view.findViewById(R.id.change_user_button);
        changeError = view.findViewById(R.id.change_error);
        syncLastBackup = view.findViewById(R.id.sync_last_backup);
        signOutButton = view.findViewById(R.id.sign_out_button);

        // The same three ids as the text fields above, looked up again as plain views.
        editableFields = Arrays.asList(
                view.findViewById(R.id.change_user_first_name_last_name),
                view.findViewById(R.id.change_email),
                view.findViewById(R.id.domain)
        );

        changeUserButton.setOnClickListener(v -> didTapSave());

        View changePasswordButton = view.findViewById(R.id.change_password_button);
        // The change-password and backup buttons are optional in the layout; if an id is absent,
        // findViewById returns null and that button simply gets no listener.
        if(changePasswordButton != null) {
            changePasswordButton.setOnClickListener(v -> didTapChangePassword());
        }

        View syncMakeBackupButton = view.findViewById(R.id.sync_make_backup);
        if(syncMakeBackupButton != null) {
            syncMakeBackupButton.setOnClickListener(v -> didTapSyncNow());
        }

        signOutButton.setOnClickListener(v -> didTapSignOut());

        // Throws before the view is returned if the session id is unknown.
        Session session = getSession();
        emailTextField.setText(session.getEmail());
        userNameTextField.setText(session.getCompleteName());
        // The title names the account type; the step is skipped when there is no activity or it
        // has no support action bar.
        Optional.ofNullable((AppCompatActivity) getActivity())
                .map(AppCompatActivity::getSupportActionBar)
                .ifPresent(a -> a.setTitle(session.isBusinessAccount() ? R.string.business_account : R.string.personal_account));

        if(session.isBusinessAccount()){
            setupBusinessInfo(session);
        }else{
            domainTextField.setVisibility(View.GONE);
            signOutButton.setText(R.string.sign_out);
        }

        return view;
    }

    private void setupBusinessInfo(Session session) {
        // Business accounts cannot edit their name, email or domain on this screen.
        Stream.of(editableFields).forEach(v -> v.setEnabled(false));
        // The domain field may have no inner EditText, in which case no domain text is set.
        Optional.ofNullable(domainTextField.getEditText())
                .ifPresent(e -> e.setText(UiHelper.getDomainNameForTenant(session.getTenant())));
        signOutButton.setText(R.string.remove_account_from_device);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_user_info;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refreshes the last-backup time each time the fragment becomes visible, not only after a
        // sync started here.
        reloadView();
    }


    private Session getSession(){
        // Logs the failure as a warning before throwing it, so every caller that finds the session
        // gone ends in this exception.
        return Optional.ofNullable(sessionController.getSession(sessionId)).orElseThrow(() ->{
            RuntimeException exception = new RuntimeException("Invalid session id passed here. Session might be changed or deleted in the middle");
            Timber.w(exception);
            return exception;
        });
    }

    /**
     * Does nothing beyond showing errors when validation fails. When both values changed, the name
     * request starts at once, while the email request waits for the password dialog's positive
     * button.
     */
    public void didTapSave(){
        if (  validationOk() ) {

            // The text in the field is compared with the stored session value, so saving unchanged
            // text sends no request.
            if(thereWereNameLastNameChanges()){
                callForNameChange();
            }

            if(thereWasEmailChange()){
                // The password is read when the positive button is pressed, so passwordInput has
                // to be assigned from the dialog's view before the dialog is shown.
                MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                        .customView(R.layout.dialog_simple_password_input, true)
                        .negativeText(android.R.string.cancel)
                        .onPositive((m, v) -> callForEmailChange(passwordInput.getText().toString()))
                        .positiveText(R.string.ok)
                        .title(R.string.warning_change_username)
                        .build();

                if(dialog.getCustomView() != null){
                    passwordInput = dialog.getCustomView().findViewById(R.id.password);
                }

                dialog.show();
            }
        }
    }

    void didTapChangePassword(){
        // Opens the password screen for the same session and tells it the account type.
        startActivity(
                Henson.with(getContext())
                        .gotoChangePasswordActivity()
                        .isBusinessAccount(getSession().isBusinessAccount())
                        .sessionId(sessionId)
                        .build()
        );
    }

    void didTapSyncNow(){
        // Sync starts only when the sync controller allows it for this session; otherwise the tap
        // is ignored.
        if(userCanSync()){
            startSynchronization();
        }
    }

    /**
     * The account type picks the dialog: business accounts are removed from the device after one
     * confirmation, while personal accounts choose whether local data is deleted.
     */
    void didTapSignOut(){
        Session session = getSession();
        if(session.isBusinessAccount()){
            signOutFromBusinessAccount(session);
        }else{
            signOutFromPersonalAccount(session);
        }
    }

    private void signOutFromPersonalAccount(Session session) {
        // With no context the fragment is detached and no dialog can be built.
        if(getContext() == null) {
            return;
        }

        new AlertDialog
                .Builder(getContext())
                .setNegativeButton(getString(R.string.yes), (dialog, which) -> {
                    authController.signOut(session);
                    startActivityAfterSignOut();
                })
                .setPositiveButton(getString(R.string.no), (dialog, which) -> {
                    authController.signOutFromServer(session);
                    startActivityAfterSignOut();
                })
                .setTitle(getString(R.string.delete_local_data))
                .show()
        ;
    }

    private void signOutFromBusinessAccount(Session session) {
        // Needs the activity to theme the dialog, so a detached fragment shows nothing.
        if(getActivity() == null){
            return;
        }

        new AlertDialog
                .Builder(new ContextThemeWrapper(getActivity(), R.style.Dialog))
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    authController.signOut(session);
                    startActivityAfterSignOut();
                })
                .setTitle(R.string.remove_account)
                .setMessage(R.string.remove_business_account_confirmation)
                .show()
        ;
    }

    private void startActivityAfterSignOut(){
        // Clearing the task removes this screen and everything beneath it, so the home activity
        // starts alone in a new task.
        Intent intent = Henson.with(getContext()).gotoHomeActivity().build().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        TimeOffApplication.getContext().startActivity(intent);
    }

    private void startSynchronization() {
        showProgressDialog();
        // The sync result is dropped once the fragment's view is destroyed, so the callbacks below
        // never touch views that are gone.
        super.startSynchronization(getSession(),false)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new GeneralSingleSubscriber<Command>(){

                    @Override
                    public void onSuccess(Command response) {
                        hideProgressDialog();
                        showMessage(R.string.sync_completed);
                        // reloadView reads the session and views, so it runs only while the
                        // fragment is still attached.
                        if(isAdded()){
                            reloadView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideProgressDialog();
                        showErrorMessage(t,R.string.error_sync_fail);
                    }
                });
    }

    private void reloadView() {
        // A null timestamp leaves the last-backup text as it was.
        Date syncTimestamp = getSession().getSyncTimestamp();
        if(syncTimestamp != null){
            syncLastBackup.setText(DateHelper.getTimeAndDateDeviceFormat(syncTimestamp));
        }
    }

    protected boolean userCanSync(){
        return syncController.canSync(getSession());
    }

    private boolean thereWasEmailChange(){
        // Objects.equals accepts nulls, so a null stored email against typed text counts as a
        // change.
        return !Objects.equals(emailTextField.getText(),getSession().getEmail());
    }

    private boolean thereWereNameLastNameChanges(){
        return !Objects.equals(userNameTextField.getText(),getSession().getCompleteName());
    }

    private void callForNameChange() {
        // The single name field is split into first and last name for the request.
        Pair<String,String> nameAndLastName = StringUtils.getNameAndLastnameFromCompleteName(userNameTextField.getText().toString());
        ChangeFirstLastNameRequest request = ChangeFirstLastNameRequest.builder()
                .firstName(nameAndLastName.first)
                .lastName(nameAndLastName.second)
                .build();
        accountController
                .changeFirstNameLastName(getSession(),request)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new GeneralCompletableSubscriber(){
                    @Override
                    public void onComplete() {
                        // The session is read again after success and stored with the new names,
                        // so getCompleteName now matches the field and the next save sends no
                        // repeat name change.
                        Session session = getSession();
                        session.setFirstName(nameAndLastName.first);
                        session.setLastName(nameAndLastName.second);
                        sessionController.putSession(session);
                        showMessage(R.string.success_name_changed);
                    }

                    @Override
                    public void onError(Throwable t) {
                        showErrorMessage(t, R.string.error);
                    }
                });
    }

    /**
     * On success only a message is shown; the stored session's email is not updated here.
     */
    private void callForEmailChange(String password) {
        String newUsername = emailTextField.getText();

        ChangeEmailRequest request = ChangeEmailRequest.builder()
                .currentPassword(password)
                .newUsername(newUsername)
                .build();

        accountController
                .changeEmail(getSession(),request)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new GeneralCompletableSubscriber(){
                    @Override
                    public void onComplete() {
                        showMessage(R.string.success_username_change);
                    }

                    @Override
                    public void onError(Throwable t) {
                        showErrorMessage(t,R.string.error_failed_changing_email);
                    }
                });
    }

    /**
     * Both checks always run and their messages are joined with no separator. For example, an
     * empty name and the email "abc" give false and show both errors. When everything is valid the
     * error text is set to the empty string, which clears errors from an earlier attempt.
     */
    public boolean validationOk() {
        boolean valid = true;
        String userName = userNameTextField.getText();
        String errorMessage = "";

        //userName must contain a name and last name
        if(userName.isEmpty() || !StringUtils.hasFirstAndLastName(userName)){
            valid = false;
            errorMessage += getResources().getString(R.string.error_first_name_last_name);
        }

        String email = emailTextField.getText();
        // The email has to match Android's built-in EMAIL_ADDRESS pattern.
        if(email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            valid = false;
            errorMessage += getResources().getString(R.string.error_email_not_valid);
        }

        changeError.setText(errorMessage);

        return valid;
    }

}
