package com.vallenix.android.helper;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.vallenix.android.R;

public class CustomTabsHelper {
    /**
     * A custom tab in the app's colors, bound to a browser that supports custom tabs when there is
     * one; launchUrl throws ActivityNotFoundException when no browser can open the url.
     */
    public static CustomTabsIntent getCustomTabIntent(Context context, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.appTeal))
                .setShowTitle(true)
                .build();
        String packageName = CustomTabsClient.getPackageName(context, null);
        if (packageName != null) {
            customTabsIntent.intent.setPackage(packageName);
        }
        return customTabsIntent;
    }
}
