/*
 * Starts business sign-in on a fresh back stack: TaskStackBuilder launches the home activity and
 * then the sign-in activity on top of it, so leaving sign-in returns to home.
 */
package com.vallenix.android.helper;

import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.ui.Henson;

public class NavigationHelper {
    public static void navigateToBusinessSignIn(String domainName, String submittedDomain) {
        final TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(TimeOffApplication.getContext());
        taskStackBuilder.addNextIntent(getHomeActivityIntent());
        taskStackBuilder.addNextIntent(getBusinessSignInActivityIntent(domainName, submittedDomain));
        taskStackBuilder.startActivities();
    }

    private static Intent getHomeActivityIntent() {
        // NEW_TASK lets the stack start from the application context, and CLEAR_TASK drops
        // whatever task was already running.
        return Henson.with(TimeOffApplication.getContext())
                .gotoHomeActivity()
                .build()
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static Intent getBusinessSignInActivityIntent(String domainName, String submittedDomain) {
        // submittedDomain is passed as the email extra and domainName as the domain extra.
        return Henson.with(TimeOffApplication.getContext())
                .gotoBusinessSignInActivity()
                .domain(domainName)
                .email(submittedDomain)
                .build();
    }
}
