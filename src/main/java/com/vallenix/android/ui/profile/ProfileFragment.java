/*
 * Shows the profile screen: a list of logged-in accounts and a fixed list of profile options, plus
 * add-account and share actions. onViewCreated binds the views and sets up both recycler views
 * once, while onResume reloads the accounts each time the screen returns. Loading runs each stored
 * session through authController.getAccount, maps the account back to the session
 * sessionController holds, sorts by tenant domain name and hands the list to sessionAdapter on the
 * main thread. Option clicks start activities; feedback and support share one request code, and an
 * OK result from either is shown as a message in onActivityResult.
 */
package com.vallenix.android.ui.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.R;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.helper.function.Consumer;
import com.vallenix.android.model.Session;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.common.ActivityRequest;
import com.vallenix.android.ui.profile.supportfeedback.SupportFeedbackFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class ProfileFragment extends BaseFragment {

    /**
     * Both controllers are set by ProfileFragment_MembersInjector, which writes these
     * package-visible fields directly.
     */
    @Inject SessionController sessionController;
    @Inject AuthController authController;

    /**
     * Built at field initialisation; the click consumer captures this fragment and only calls
     * getActivity when an item is tapped.
     */
    private final SessionAdapter sessionAdapter = new SessionAdapter(onAccountItemClicked());

    /**
     * Fills itself with every ProfileFragmentOption in its constructor, so the options list needs
     * no loading step.
     */
    private final ProfileFragmentOptionAdapter profileFragmentOptionAdapter
            = new ProfileFragmentOptionAdapter(onProfileOptionItemClicked());

    private RecyclerView accountsRecyclerView;

    private ProfileHeaderView accountsHeaderView;

    private TextView addAnAccountTextView;

    private ProfileHeaderView othersHeaderView;

    private RecyclerView profileOptionsRecyclerView;

    private TextView profileShareAppTextView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        accountsRecyclerView = view.findViewById(R.id.accounts);
        accountsHeaderView = view.findViewById(R.id.accounts_header);
        addAnAccountTextView = view.findViewById(R.id.add_an_account);
        othersHeaderView = view.findViewById(R.id.others_header);
        profileOptionsRecyclerView = view.findViewById(R.id.profile_options);
        profileShareAppTextView = view.findViewById(R.id.share_app);

        // Both text views share onClick, which branches on the view id.
        addAnAccountTextView.setOnClickListener(this::onClick);
        profileShareAppTextView.setOnClickListener(this::onClick);

        initProfileOptionsRecyclerView();
        initAccountsRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so accounts added or changed in other activities show up. The list
        // arrives asynchronously, after the header visibility below has already been set.
        addAccountsToAdapter();

        // The header follows whether any user is logged in, independent of what the adapter later
        // receives.
        if (sessionController.isThereAnyUserLogged()) {
            accountsHeaderView.setVisibility(View.VISIBLE);
        } else {
            accountsHeaderView.setVisibility(View.GONE);
        }
    }

    //region accounts

    private void initAccountsRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        accountsRecyclerView.setLayoutManager(layoutManager);
        // With a fixed size, adapter changes do not trigger a relayout of the RecyclerView's own
        // bounds. Nested scrolling is turned off so the list does not scroll by itself.
        accountsRecyclerView.setHasFixedSize(true);
        accountsRecyclerView.setNestedScrollingEnabled(false);
        accountsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        accountsRecyclerView.setAdapter(sessionAdapter);
    }

    private Consumer<Session> onAccountItemClicked() {
        return session -> {
            final Context context = getActivity();
            // Opens the change-user-info screen for the tapped session, identified by its account
            // id.
            final Intent intent = Henson.with(context)
                                        .gotoChangeUserInfoActivity()
                                        .sessionId(session.getAccountId())
                                        .build();
            startActivity(intent);
        };
    }

    private void addAccountsToAdapter() {
        // flatMapSingle emits accounts as their calls complete, not in input order, so the list is
        // sorted afterwards. The comparison ignores case, so domain names "beta" and "Alpha" come
        // out as Alpha then beta. An error from any getAccount call ends the chain, and setItems
        // is not reached.
        Observable.fromIterable(sessionController.getAllSessions(true))
                  .flatMapSingle(session -> authController.getAccount(session))
                  .map(account -> sessionController.getSession(account.getAccountId()))
                  .toSortedList((session1, session2) -> UiHelper.getDomainNameForTenant(session1.getTenant())
                                                                .compareToIgnoreCase(UiHelper.getDomainNameForTenant(session2.getTenant())))
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new GeneralSingleSubscriber<List<Session>>() {
                      @Override
                      public void onSuccess(List<Session> sessions) {
                          super.onSuccess(sessions);
                          // Runs on the main thread because of observeOn, so updating the adapter
                          // here is allowed.
                          sessionAdapter.setItems(sessions);
                      }
                  });
    }

    //endregion

    //region profileOptions

    private void initProfileOptionsRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        profileOptionsRecyclerView.setLayoutManager(layoutManager);
        profileOptionsRecyclerView.setHasFixedSize(true);
        profileOptionsRecyclerView.setNestedScrollingEnabled(false);
        profileOptionsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        profileOptionsRecyclerView.setAdapter(profileFragmentOptionAdapter);
    }

    private Consumer<ProfileFragmentOption> onProfileOptionItemClicked() {
        return profileFragmentOption -> {
            // FEEDBACK and SUPPORT both use the FEEDBACK_SUPPORT request code, so their results
            // land in the same onActivityResult branch. ABOUT is started without expecting a
            // result.
            switch (profileFragmentOption) {
                case ABOUT:
                    startActivity(Henson.with(getContext())
                                        .gotoAboutActivity()
                                        .build());
                    break;
                case FEEDBACK:
                    startActivityForResult(Henson.with(getContext())
                                                 .gotoFeedbackActivity()
                                                 .build(), ActivityRequest.FEEDBACK_SUPPORT.requestCode());
                    break;
                case RATE_APP:
                    // Tries the store app's market: scheme first. If no activity handles it,
                    // startActivity throws ActivityNotFoundException and the store's web page is
                    // opened instead.
                    final String appPackageName = getActivity().getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                 Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                 Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    break;
                case SUPPORT:
                    startActivityForResult(Henson.with(getContext())
                                                 .gotoSupportActivity()
                                                 .build(), ActivityRequest.FEEDBACK_SUPPORT.requestCode());
                    break;
            }
        };
    }

    //endregion

    public void onClick(View view) {
        // Registered as the click listener for the add-account and share views; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.add_an_account:
                startActivity(Henson.with(getContext())
                                    .gotoAddAccountActivity()
                                    .continueToHomeAllowed(false)
                                    .build());
                break;

            case R.id.share_app:
                shareTimeOffAppThroughMail();
                break;
        }
    }

    private void shareTimeOffAppThroughMail() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The shared text ends with a store link built from this app's package name.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey why don't you try out TimeOff: a great app to manage your work timeoffs. \n" +
                                                "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        // createChooser shows a picker titled "Email" each time rather than going straight to a
        // default app.
        startActivity(Intent.createChooser(emailIntent, "Email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result returns before the switch, so such results never reach the superclass
        // either.
        if (resultCode != Activity.RESULT_OK) return;

        switch (ActivityRequest.fromRequestCode(requestCode)) {
            case FEEDBACK_SUPPORT:
                // The returned intent carries a Parceler-wrapped message under SUPPORT_FEEDBACK,
                // which is unwrapped and passed to showMessage.
                showMessage(Parcels.unwrap(data.getParcelableExtra(SupportFeedbackFragment.SUPPORT_FEEDBACK)));
                break;

            default:
                // Other request codes go to the base fragment's handling.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
