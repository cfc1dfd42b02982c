/*
 * Robolectric tests of deep-link routing. open resolves a view Intent through the manifest's
 * browsable filters, checks that DeeplinkActivity gets it, starts that activity and returns what
 * it launches. A login link opens business sign-in with domain and email filled in: after the
 * onboarding slides the first time, and straight over Home once onboarding has been shown. Other
 * links open onboarding first and Home afterwards, even when link parsing reports an error. A
 * third test checks that the settings and main screens inflate their layouts.
 */
package com.vallenix.android.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.vallenix.android.R;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.MainActivity;
import com.vallenix.android.ui.SettingsActivity;
import com.vallenix.android.ui.SettingsFragment;
import com.vallenix.android.ui.deeplink.DeeplinkActivity;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.signin.BusinessSignInActivity;
import com.vallenix.android.ui.slideshow.ScreenSlidePagerActivity;

import io.branch.referral.BranchError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    /**
     * Started Intents from every activity collect on this application, which is where next reads
     * them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a link as the system does: the manifest's filters pick the activity. */
    private Intent open(String link) {
        // A filter must list every category the Intent carries, so adding BROWSABLE means only
        // filters marked browsable match, as for a link tapped in a browser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity for " + link, info);
        assertEquals(DeeplinkActivity.class.getName(), info.activityInfo.name);
        // resolveActivity only finds the target; setting the class name makes the Intent explicit
        // for building the activity.
        view.setClassName(app, info.activityInfo.name);
        Robolectric.buildActivity(DeeplinkActivity.class, view).setup();
        return next();
    }

    private Intent next() {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Home and business sign-in are started as one stack (Robolectric hands the top one out first). */
    private void assertSignInPrefilledOverHome(Intent intent) {
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(BusinessSignInActivity.class.getName(), intent.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(BusinessSignInActivity.class, intent).setup().get();
        // Domain and email come from the link's domain and user query parameters.
        assertEquals("acme", ((EditText) signIn.findViewById(R.id.sign_in_domain)).getText().toString());
        assertEquals("jane@acme.com", ((EditText) signIn.findViewById(R.id.sign_in_email)).getText().toString());
    }

    @Test
    public void loginLinkOpensBusinessSignInPrefilledAfterOnboarding() {
        // On a first run onboarding has not been shown, so the link leads to the slides, and
        // skipping them continues on to the linked sign-in.
        Intent onboarding = open("vallenix://login?domain=acme&user=jane@acme.com");
        assertEquals(ScreenSlidePagerActivity.class.getName(), onboarding.getComponent().getClassName());
        Activity slides = Robolectric.buildActivity(ScreenSlidePagerActivity.class, onboarding).setup().get();
        slides.findViewById(R.id.skip_slide_show).performClick();
        assertSignInPrefilledOverHome(next());

        // onboarding shown: a web link goes straight to Home with business sign-in on top
        assertSignInPrefilledOverHome(open("https://placeholder.app.link/login?domain=acme&user=jane@acme.com"));
    }

    @Test
    public void otherLinkOpensOnboardingThenHome() {
        // The first link launches onboarding, and a second link opened after it goes straight to
        // Home.
        assertEquals(ScreenSlidePagerActivity.class.getName(), open("https://placeholder.app.link/a1b2c3").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), open("vallenix://open").getComponent().getClassName());
        // When Branch fails (offline), the app still routes, from the intent alone.
        DeeplinkActivity.parseDeeplink(null, new BranchError("offline"), null);
        // Even on the error path Home is started, and it is taken here like any other start.
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void settingsAndMainScreensShowTheirLayouts() {
        // Henson's generated navigator builds the explicit Intent for SettingsActivity.
        Intent intent = Henson.with(app).gotoSettingsActivity().build();
        AppCompatActivity settings = (AppCompatActivity) Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // By the end of setup the fragment must be in the container with its view created.
        Fragment fragment = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof SettingsFragment);
        assertNotNull(fragment.getView());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Title and menu item are compared against string resources, so the check does not depend
        // on the language of the resources.
        assertEquals(app.getString(R.string.app_name), toolbar.getTitle().toString());
        assertEquals(app.getString(R.string.settings), toolbar.getMenu().findItem(R.id.menu_settings).getTitle().toString());
    }
}
