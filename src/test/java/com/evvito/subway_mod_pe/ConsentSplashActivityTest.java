/*
 * Robolectric tests of the launch path. The launcher intent is resolved to its class, which must
 * be ConsentSplashActivity, and each test sets the consent update result, the privacy-options
 * status or ad availability before launching. After the looper idles, the tests check whether
 * MobileAds was initialized, the boolean stored under "Geykkye" in PREFS_NAME, and that the splash
 * started MainActivity and is finishing. The static consent and ad settings are reset first, so
 * each test begins with a successful update, privacy options not required and ads requestable.
 */
package com.evvito.subway_mod_pe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentSplashActivityTest {

    @Before
    public void setUp() {
        MobileAds.reset();
        ConsentInformation.reset();
    }

    /** Starts the app as a launcher does: the activity comes from the MAIN/LAUNCHER intent. */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the intent from the package manager also checks the manifest's launcher
        // declaration; without one, getLaunchIntentForPackage gives null and the test fails on the
        // next line.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static boolean storedAdsAllowed() {
        // False is the default, so a test that asserts true proves the splash actually wrote the
        // flag.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(ConsentSplashActivity.PREFS_NAME, 0)
                .getBoolean("Geykkye", false);
    }

    private static void assertOpensMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The README's start command: prints the screen the launch reaches. */
    @Test
    public void startsFromLauncherAndOpensMain() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof ConsentSplashActivity);
        assertNotNull(MobileAds.getInitializationStatus());
        assertTrue(storedAdsAllowed());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        // Collects the six label texts into one line that is printed, not asserted.
        StringBuilder screen = new StringBuilder(main.getClass().getSimpleName() + ":");
        for (int id : new int[] {R.id.mod_text_1, R.id.mod_text_2, R.id.mod_text_3,
                R.id.mod_text_4, R.id.mod_text_5, R.id.mod_text_6}) {
            screen.append(" [").append(((TextView) main.findViewById(id)).getText()).append("]");
        }
        System.out.println("Launched " + splash.getClass().getSimpleName() + ", reached " + screen);
    }

    @Test
    public void requiredPrivacyOptionsStoreFalseAfterTheConsentForm() throws Exception {
        // With privacy options REQUIRED a dialog shows and nothing starts until its button is
        // pressed; afterwards the stored flag is false.
        ConsentInformation.privacyOptionsStatus =
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        Activity splash = launch();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(storedAdsAllowed());
        assertOpensMain(splash);
    }

    @Test
    public void failedConsentUpdateStillMovesOn() throws Exception {
        // The update reports this error through the failure listener on the next looper turn; the
        // splash must still initialize MobileAds and open MainActivity.
        ConsentInformation.updateError = new FormError(2, "Network error");
        Activity splash = launch();
        assertNotNull(MobileAds.getInitializationStatus());
        assertOpensMain(splash);
    }

    @Test
    public void withoutAdsMainOpensWithoutMobileAds() throws Exception {
        // When ads cannot be requested MobileAds is never initialized, yet the flag is still
        // stored as true and MainActivity opens.
        ConsentInformation.adsRequestable = false;
        Activity splash = launch();
        assertNull(MobileAds.getInitializationStatus());
        assertTrue(storedAdsAllowed());
        assertOpensMain(splash);
    }
}
