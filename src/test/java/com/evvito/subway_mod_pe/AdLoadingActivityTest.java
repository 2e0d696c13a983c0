/*
 * Robolectric tests of AdLoadingActivity, each opening it with entry "6" and idling the main
 * looper so the posted interstitial load has answered before the test acts. Continue, finish and
 * the close of the ad dialog are then driven by hand, and the started intents are checked.
 * MobileAds and ConsentInformation keep their settings in static fields, so both are reset before
 * every test to undo changes such as fill being turned off.
 */
package com.evvito.subway_mod_pe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingActivityTest {

    @Before
    public void setUp() {
        MobileAds.reset();
        ConsentInformation.reset();
    }

    /** Opens the screen as ImageDetailActivity does, and lets its interstitial load. */
    private static AdLoadingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdLoadingActivity.class)
                .putExtra("ttk5qczequqnqmty", "6");
        AdLoadingActivity screen = Robolectric.buildActivity(AdLoadingActivity.class, intent).setup().get();
        // Runs the posted callbacks, among them the interstitial load, so an ad is already held
        // when the test clicks or finishes.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private static void closeAd() {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // The positive button dismisses the dialog, but its dismiss listener, and with it
        // onAdDismissedFullScreenContent, runs from the looper, so idling is needed before
        // checking what started.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The image, the progress to the ready text and Continue, then the ad and home. */
    @Test
    public void progressEndsWithContinueThatShowsTheAdThenHome() throws Exception {
        AdLoadingActivity screen = open();
        ImageView image = screen.findViewById(R.id.mainImage);
        assertEquals(0xFF8E24AA, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10), 0x00060606);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bannerAdView).getVisibility());

        View continueButton = screen.findViewById(R.id.continueButton);
        // Polls up to 2000 times with a 5 ms sleep, about ten seconds, idling between sleeps so
        // the progress can advance; the loop stops as soon as Continue is visible.
        for (int i = 0; i < 2000 && continueButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.readyText).getVisibility());
        assertEquals(screen.getString(R.string.doneLabel),
                ((TextView) screen.findViewById(R.id.progressText)).getText().toString());

        continueButton.performClick();
        // Nothing started yet proves the click showed the held ad instead of going home directly.
        assertNull(shadowOf(screen).getNextStartedActivity());
        closeAd();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueWithNoAdGoesHomeAtOnce() {
        // With no fill the interstitial load fails, so Continue has no ad to show and must start
        // MainActivity within the click itself.
        MobileAds.fill = false;
        AdLoadingActivity screen = open();
        screen.findViewById(R.id.continueButton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingShowsTheHeldAdThenFinishes() {
        AdLoadingActivity screen = open();
        // While an ad is held, finish first shows it: the activity is not finishing until the
        // dialog closes, and leaving this way starts no other screen.
        screen.finish();
        assertFalse(screen.isFinishing());
        closeAd();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
