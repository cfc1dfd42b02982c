/*
 * Routes a launch to the right first screen. On start it opens a Branch session with the launching
 * intent's URI, and the callback picks the route. A Branch result whose custom metadata has a
 * non-empty "action" is routed from that metadata. Otherwise, or when Branch reports an error, the
 * intent's own URI is parsed. Each route ends in a business sign-in carrying a domain and user, or
 * in the default start of onboarding or home. Whichever route runs first marks the shared
 * ONBOARDING_SHOWN flag done, so later routing through these methods skips onboarding.
 */
package com.vallenix.android.ui.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.annimon.stream.Optional;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.OnceGlobalTasks;
import com.vallenix.android.helper.NavigationHelper;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseAppCompatActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import javax.inject.Inject;

import timber.log.Timber;

public class DeeplinkActivity extends BaseAppCompatActivity {

    private static final String DOMAIN = "domain";
    private static final String ACTION = "action";
    private static final String USER = "user";
    private static final String ACTION_LOGIN = "login";

    /**
     * Set by DeeplinkActivity_MembersInjector; it must be in place before onStart, which calls
     * initSession on it.
     */
    @Inject Branch branch;

    @Override
    protected void onStart() {
        super.onStart();
        // The callback ignores its deeplink argument and re-reads getIntent() for the fallback.
        // The intent's data URI is given to Branch so it can resolve the link for this activity.
        branch.initSession((universalObject, deeplink, error) -> parseDeeplink(universalObject, error, getIntent()), getIntent().getData(), this);
    }

    /**
     * Custom "action" metadata from Branch takes precedence over the raw intent URI. On an error,
     * the error is logged and the raw intent is parsed instead.
     */
    public static void parseDeeplink(BranchUniversalObject branchUniversalObject, BranchError error, Intent intentExtra) {
        if (error == null) {
            if (DeeplinkHelper.hasActionMetadata(branchUniversalObject)) {
                parseCustomDeeplinkMetadata(branchUniversalObject);
            } else {
                parseIntent(intentExtra);
            }
        } else {
            Timber.e("Error on DeeplinkActivity: %s", error.getMessage());
            parseIntent(intentExtra);
        }
    }

    /**
     * A null intent, or one without a data URI, falls through to the default start.
     */
    private static void parseIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            parseDeeplink(intent.getData());
        } else {
            initializationWithoutDeeplink();
        }
    }

    /**
     * The flag is marked before the pager starts, so only the first call gets onboarding. For
     * example, the first call sees beenDone() false, marks it and opens the pager; a second call
     * opens home.
     */
    public static void initializationWithoutDeeplink() {
        final Intent intent;
        if (!OnceGlobalTasks.ONBOARDING_SHOWN.beenDone()) {
            OnceGlobalTasks.ONBOARDING_SHOWN.markDone();
            intent = Henson.with(TimeOffApplication.getContext()).gotoScreenSlidePagerActivity()
                    .build();
        } else {
            intent = Henson.with(TimeOffApplication.getContext()).gotoHomeActivity()
                    .build();
        }
        // NEW_TASK is required because the start goes through the application context rather than
        // an activity. CLEAR_TASK drops the existing task, so only the new screen remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        TimeOffApplication.getContext().startActivity(intent);
    }

    /**
     * Reached only after hasActionMetadata found a non-empty action, so the switch never gets null
     * here. Domain and user come from the same metadata map and are null when absent.
     */
    private static void parseCustomDeeplinkMetadata(BranchUniversalObject branchUniversalObject) {
        String action = branchUniversalObject.getContentMetadata().getCustomMetadata().get(ACTION);

        // Only "login" is handled. Any other action opens onboarding or home.
        switch (action) {
            case ACTION_LOGIN:
                invokeBusinessSignIn(branchUniversalObject.getContentMetadata().getCustomMetadata().get(DOMAIN),
                        branchUniversalObject.getContentMetadata().getCustomMetadata().get(USER));
                break;
            default:
                initializationWithoutDeeplink();
                break;
        }
    }

    /**
     * getRoute supplies the first path segment or the host. isPathOf also accepts a URI whose host
     * alone is "login", whatever the route. A missing domain or user query parameter is passed on
     * as null.
     */
    private static void parseDeeplink(Uri data) {
        Optional.ofNullable(data)
                .ifPresent(uri -> {
                    // A URI that is not a login link opens onboarding or home.
                    if (DeeplinkHelper.isPathOf(uri, DeeplinkHelper.getRoute(uri), DeeplinkType.BUSINESS_LOGIN.getPath())) {
                        invokeBusinessSignIn(uri.getQueryParameter(DOMAIN), uri.getQueryParameter(USER));
                    } else {
                        initializationWithoutDeeplink();
                    }
                });
    }

    /**
     * On first run, domain and user ride in the onboarding intent with
     * shouldGoToBusinessSignInAfterwards set, so onboarding runs before sign-in. Later runs go
     * straight to business sign-in.
     */
    private static void invokeBusinessSignIn(String domain, String user) {
        if (!OnceGlobalTasks.ONBOARDING_SHOWN.beenDone()) {
            OnceGlobalTasks.ONBOARDING_SHOWN.markDone();
            final Intent intent = Henson.with(TimeOffApplication.getContext()).gotoScreenSlidePagerActivity()
                    .domain(domain)
                    .email(user)
                    .shouldGoToBusinessSignInAfterwards(true)
                    .build();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TimeOffApplication.getContext().startActivity(intent);
        } else {
            NavigationHelper.navigateToBusinessSignIn(domain, user);
        }
    }
}
