package com.vallenix.android;

import static org.junit.Assert.assertNotNull;

import com.vallenix.android.ui.base.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsAsGuest() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("NEXT: " + Shadows.shadowOf(start).getNextStartedActivity());
    }
}
