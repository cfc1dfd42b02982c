/*
 * Known deeplink kinds, each paired with the path or host string used to match it.
 */
package com.vallenix.android.ui.deeplink;

public enum DeeplinkType {
    BUSINESS_LOGIN("login");

    private final String path;

    DeeplinkType(final String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
