package com.vallenix.android.helper;

import android.provider.Settings;

import com.vallenix.android.TimeOffApplication;

public class DeviceHelper {
    /**
     * The device's ANDROID_ID, which the server uses to tell this device's requests apart.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(TimeOffApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
