/*
 * Robolectric tests of the home screen: six labels "Mod # 1" to "Mod # 6", a loading layout that
 * gives way to the buttons and banner once the interstitial load has answered, and taps on play or
 * image views. With an ad held a tap shows it and LoadingActivity opens when it closes; with no
 * fill the tap opens LoadingActivity at once, the entry number as the extra. Static ad and consent
 * settings are reset before each test so fill starts on.
 */
package com.evvito.subway_mod_pe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] LABELS = {R.id.mod_text_1, R.id.mod_text_2, R.id.mod_text_3,
            R.id.mod_text_4, R.id.mod_text_5, R.id.mod_text_6};

    @Before
    public void setUp() {
        MobileAds.reset();
        ConsentInformation.reset();
    }

    private static void assertOpensLoadingFor(MainActivity main, String entry) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(entry, next.getStringExtra("ttk5qczequqnqmty"));
    }

    /** The labels, the loading layout until the interstitial settles, then buttons and banner. */
    @Test
    public void homeScreenShowsEntriesOnceTheAdSettles() {
        // Built without idling, so the posted load answer has not run and the loading layout still
        // shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        for (int i = 0; i < LABELS.length; i++) {
            assertEquals("Mod # " + (i + 1), ((TextView) main.findViewById(LABELS[i])).getText().toString());
        }
        View loading = main.findViewById(R.id.loading_layout);
        View buttons = main.findViewById(R.id.buttons_layout);
        View banner = main.findViewById(R.id.bannerAdView);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());

        // Running the posted load answer swaps the loading layout for the buttons and shows the
        // banner.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Losing window focus hides the banner as INVISIBLE, which keeps its space; regaining
        // focus shows it again.
        main.onWindowFocusChanged(false);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        main.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** A tap shows the interstitial; its close opens LoadingActivity; coming back reloads. */
    @Test
    public void entryOpensLoadingAfterTheAdCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idle();

        // With an ad held, the tap shows its dialog and starts nothing until the dialog closes.
        main.findViewById(R.id.mod_play_3).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertOpensLoadingFor(main, "3");

        // An ad shows only once, so pausing and resuming after it was used starts a fresh load,
        // seen as the loading layout returning; idling lets it arrive before the next tap.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading_layout).getVisibility());
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.mod_image_4).performClick();
        // A different, showing dialog means the tap on image 4 used the newly loaded ad, not the
        // closed one.
        assertNotSame(ad, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void entryOpensLoadingAtOnceWithNoAd() {
        MobileAds.fill = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // A failed load still reveals the buttons, so the screen does not stay on the loading
        // layout without fill.
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttons_layout).getVisibility());
        main.findViewById(R.id.mod_image_5).performClick();
        assertOpensLoadingFor(main, "5");
    }
}
