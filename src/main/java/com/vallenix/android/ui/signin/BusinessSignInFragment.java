/*
 * Business variant of the sign-in screen. It marks itself as a business sign-in before the parent
 * view setup runs, then replaces the subscriber with its own and pre-fills the domain and email
 * fields from its arguments. Whatever tab the subscriber is given, it opens the business portal
 * link from the global settings, in a custom tab when one can be shown and through a plain view
 * intent otherwise.
 */
package com.vallenix.android.ui.signin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.annimon.stream.Optional;
import com.vallenix.android.common.GeneralSubscriber;
import com.vallenix.android.helper.CustomTabsHelper;

import org.reactivestreams.Subscriber;

public class BusinessSignInFragment extends SignInFragment {
    String domain;
    String email;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated, so anything the parent setup reads from this flag
        // already sees true.
        setBusinessSignIn(true);
        super.onViewCreated(view, savedInstanceState);
        setSubscriber(createSubscriber());
        setSignInData();
    }

    private void setSignInData() {
        // Either view may be null, and then it is skipped. A null domain or email leaves the
        // field's current text unchanged.
        if (signInDomain != null) {
            Optional.ofNullable(domain).ifPresent(signInDomain::setText);
        }
        if (signInEmail != null) {
            Optional.ofNullable(email).ifPresent(signInEmail::setText);
        }
    }

    private Subscriber<SignTabs> createSubscriber() {
        return new GeneralSubscriber<SignTabs>() {
            @Override
            public void onNext(SignTabs tab) {
                // A fragment that is not attached has no context, and requireContext() would
                // throw, so the event is dropped.
                if (!isAdded()) {
                    return;
                }
                String businessPortalLink = sessionController.getGlobalSettings().getBusinessPortalLink();
                try {
                    CustomTabsHelper.getCustomTabIntent(requireContext(), businessPortalLink)
                            .launchUrl(requireContext(), Uri.parse(businessPortalLink));
                } catch (ActivityNotFoundException ex) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(businessPortalLink));
                    startActivity(intent);
                }
            }
        };
    }
}
