/*
 * Lets the user choose a personal or business account and then log in, sign up or, if allowed,
 * skip to home. The two type buttons work as a toggle whose selected state decides which texts and
 * buttons are visible, and login and signUp branch on it. onResume resets the toggle from the
 * session controller. A successful sign-in comes back through onActivityResult, which opens home
 * and finishes the host. When continueToHomeAllowed is true, the skip button is shown, the host
 * toolbar is hidden and a cancelled sign-in leaves the user on this screen.
 */
package com.vallenix.android.ui.profile.addaccount;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Optional;
import com.vallenix.android.R;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.CustomTabsHelper;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.common.ActivityRequest;
import com.vallenix.android.ui.home.HomeTab;
import com.vallenix.android.ui.signin.SignTabs;

import javax.inject.Inject;

public class AddAccountFragment extends BaseFragment {

    private Button businessButton;
    private Button personalButton;

    private Button loginButton;
    private Button signUpButton;

    private TextView alreadyLoggedTextView;
    private TextView welcomeBusinessTextView;
    private TextView welcomePersonalTextView;

    private Button skipButton;
    /**
     * Package-private so AddAccountFragmentBuilder.injectArguments can copy the argument into it.
     * While it is false, the skip button is hidden and a cancelled sign-in finishes the activity.
     */
    boolean continueToHomeAllowed = false;

    /**
     * Assigned by AddAccountFragment_MembersInjector, and it must be set before onResume because
     * initButtonsState queries it there.
     */
    @Inject
    SessionController sessionController;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_account;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root may be missing from the layout, so the inset listener is installed only when it
        // is found.
        View root = view.findViewById(R.id.add_account_root);
        if (null != root) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                // Pads the root's top by the status bar inset so content starts below it, falling
                // back to the status_bar_height system dimension when the inset is 0. The insets
                // are returned as received, so child views still get them.
                int top = insets.getSystemWindowInsetTop();
                if (top == 0) {
                    top = getStatusBarHeight();
                }
                v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            });
            // Asks for a new inset dispatch so the listener runs even if insets were applied
            // before it was attached.
            ViewCompat.requestApplyInsets(root);
        }
        businessButton = view.findViewById(R.id.button_business);
        personalButton = view.findViewById(R.id.button_personal);

        loginButton = view.findViewById(R.id.login_button);
        signUpButton = view.findViewById(R.id.sign_up_button);

        alreadyLoggedTextView = view.findViewById(R.id.already_logged_in_personal_message);

        welcomeBusinessTextView = view.findViewById(R.id.welcome_message_business);
        welcomePersonalTextView = view.findViewById(R.id.welcome_message_personal);

        skipButton = view.findViewById(R.id.skip_button);

        // One listener serves both type buttons; setViewsForSelectedButton picks the branch by the
        // clicked view's id.
        View.OnClickListener selectionListener = v -> {
            if (v instanceof Button) {
                setViewsForSelectedButton((Button) v);
            }
        };

        personalButton.setOnClickListener(selectionListener);
        businessButton.setOnClickListener(selectionListener);
        loginButton.setOnClickListener((v) -> login());
        signUpButton.setOnClickListener((v) -> signUp());
        skipButton.setOnClickListener((v) -> skip());

        // This line and the toolbar hiding below both read continueToHomeAllowed, so it must have
        // its final value when the view is created.
        skipButton.setVisibility(continueToHomeAllowed ? View.VISIBLE : View.GONE);

        if (continueToHomeAllowed) {
            FragmentActivity activity = getActivity();
            if (activity instanceof AddAccountActivity) {
                Toolbar toolbar = ((AddAccountActivity) activity).getToolbar();
                if (toolbar != null) toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name; if the id is not found (0), the
     * method returns 0.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so after the user returns from sign-in the toggle shows the
        // current login state rather than the earlier choice.
        super.onResume();
        initButtonsState();
    }

    /**
     * A user logged in with a personal account starts with business selected; anyone else starts
     * with personal selected.
     */
    private void initButtonsState() {
        if (sessionController.isUserLoggedWithPersonalAccount()) {
            setViewsForSelectedButton(businessButton);
        } else {
            setViewsForSelectedButton(personalButton);
        }
    }

    /**
     * Keeps the two type buttons mutually exclusive; a button with any other id changes nothing.
     * Example: personal is selected and the user is logged in personally, so login and sign-up are
     * hidden and only the already-logged message is shown.
     */
    void setViewsForSelectedButton(Button button) {
        int id = button.getId();
        if (id == R.id.button_business) {
            businessButton.setSelected(true);
            personalButton.setSelected(false);

            setVisibilityForAllBusinessViews(View.VISIBLE);
            setVisibilityForAllPersonalViews(View.GONE);

            // always visible for business
            setLoginSignUpVisibility(View.VISIBLE);

        } else if (id == R.id.button_personal) {
            businessButton.setSelected(false);
            personalButton.setSelected(true);

            // All personal views are made visible first and resetVisibilityPersonalBasedOnLogin
            // then narrows them, so that call must stay last.
            setVisibilityForAllBusinessViews(View.GONE);
            setVisibilityForAllPersonalViews(View.VISIBLE);

            resetVisibilityPersonalBasedOnLogin();
        }
    }

    private void setVisibilityForAllBusinessViews(int visibility) {
        welcomeBusinessTextView.setVisibility(visibility);
    }

    private void setVisibilityForAllPersonalViews(int visibility) {
        welcomePersonalTextView.setVisibility(visibility);
        alreadyLoggedTextView.setVisibility(visibility);
    }

    private void resetVisibilityPersonalBasedOnLogin() {
        if (sessionController.isUserLoggedWithPersonalAccount()) {
            setLoginSignUpVisibility(View.GONE);
            alreadyLoggedTextView.setVisibility(View.VISIBLE);
            welcomePersonalTextView.setVisibility(View.GONE);
        } else {
            setLoginSignUpVisibility(View.VISIBLE);
            alreadyLoggedTextView.setVisibility(View.GONE);
            welcomePersonalTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setLoginSignUpVisibility(int visibility) {
        loginButton.setVisibility(visibility);
        signUpButton.setVisibility(visibility);
    }

    /**
     * Both branches use the SIGN request code, so onActivityResult handles personal and business
     * sign-in in the same way.
     */
    void login() {

        if (personalButton.isSelected()) {
            startActivityForResult(
                    Henson.with(getContext()).gotoSignActivity().tabSelected(SignTabs.LOGIN.getValue()).build(),
                    ActivityRequest.SIGN.requestCode()
            );
        } else {
            startActivityForResult(
                    Henson.with(getContext()).gotoBusinessSignInActivity().build(),
                    ActivityRequest.SIGN.requestCode()
            );
        }
    }

    /**
     * Personal sign-up opens the sign screen on the sign-up tab and waits for a result. Business
     * sign-up instead opens the portal link from global settings, which returns no result here.
     */
    void signUp() {
        if (personalButton.isSelected()) {
            startActivityForResult(
                    Henson.with(getContext())
                            .gotoSignActivity()
                            .tabSelected(SignTabs.SIGN_UP.getValue())
                            .build(),
                    ActivityRequest.SIGN.requestCode()
            );
        } else {
            String businessPortalLink = sessionController.getGlobalSettings().getBusinessPortalLink();
            // Tries a custom tab first; if that throws ActivityNotFoundException, it falls back to
            // a plain view intent.
            try {
                CustomTabsHelper.getCustomTabIntent(getContext(), businessPortalLink)
                        .launchUrl(getContext(), Uri.parse(businessPortalLink));
            } catch (ActivityNotFoundException e) {
                // if user don't have any browser that supports custom tabs
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(businessPortalLink)));
            }
        }
    }

    /**
     * The new-task and clear-task flags make home the root of a fresh task, so pressing back does
     * not return here.
     */
    void skip() {
        startActivity(Henson.with(getContext()).gotoHomeActivity().build()
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than OK, including a cancelled sign-in, finishes the host unless
        // skipping to home is allowed; in that case the user stays here.
        if (resultCode != Activity.RESULT_OK) {
            if (!continueToHomeAllowed) {
                finishActivity();
            }
            return;
        }

        // A SIGN result opens home on the job tab and then finishes the host; other request codes
        // go to the base class.
        switch (ActivityRequest.fromRequestCode(requestCode)) {
            case SIGN:
                startActivity(
                        Henson.with(getContext())
                                .gotoHomeActivity()
                                .tabSelected(HomeTab.JOB_TAB.getIndex())
                                .build()
                );
                finishActivity();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * getActivity returns null once the fragment is detached, and then nothing happens; otherwise
     * the host sets RESULT_OK and finishes.
     */
    private void finishActivity() {
        Optional.ofNullable(getActivity()).ifPresent(activity -> {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}
