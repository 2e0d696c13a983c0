/*
 * Robolectric tests of LoadingActivity, opened as the home screen opens it: MainActivity is built
 * with fill off, so its tap on entry 2 starts LoadingActivity without an ad, and that started
 * intent is reused to build the screen. One test runs the progress from Start to Continue; the
 * others answer the rating prompt that appears on this path and check the toast, the store launch
 * and the web fallback.
 */
package com.evvito.subway_mod_pe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void setUp() {
        MobileAds.reset();
        ConsentInformation.reset();
    }

    /** Opens LoadingActivity as the home screen does, from a tap on entry 2 with no ad held. */
    private static LoadingActivity openFromHome() {
        // With no interstitial held, the home tap starts LoadingActivity within the click, so the
        // intent can be read without closing any ad dialog.
        MobileAds.fill = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.mod_play_2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Restored before LoadingActivity is built, so only the home screen saw no fill.
        MobileAds.fill = true;
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }

    /** The entry's image, the two-phase progress to the done label, then Continue. */
    @Test
    public void progressEndsWithContinueToImageDetail() throws Exception {
        LoadingActivity loading = openFromHome();
        ImageView image = loading.findViewById(R.id.mainImage);
        assertEquals(0xFFFB8C00, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10), 0x00060606);

        View continueButton = loading.findViewById(R.id.continueButton);
        View startButton = loading.findViewById(R.id.startButton);
        assertEquals(View.INVISIBLE, continueButton.getVisibility());
        startButton.performClick();
        // Start stays disabled while the progress runs; Continue enables it again, as checked
        // after the click.
        assertTrue(!startButton.isEnabled());
        // Same polling as elsewhere: up to 2000 rounds of a 5 ms sleep and an idle, about ten
        // seconds.
        for (int i = 0; i < 2000 && continueButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        assertEquals(loading.getString(R.string.doneLabel),
                ((TextView) loading.findViewById(R.id.progressText)).getText().toString());

        continueButton.performClick();
        assertTrue(startButton.isEnabled());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The entry from the tap on mod_play_2, "2", reaches ImageDetailActivity unchanged.
        assertEquals("2", next.getStringExtra("ttk5qczequqnqmty"));
    }

    /**
     * Opens through the home path, sets the stars on the prompt's RatingBar and confirms; idling
     * runs whatever the answer posts before the caller checks.
     */
    private static AlertDialog rate(float stars) {
        openFromHome();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(stars);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return prompt;
    }

    /** The rating prompt shows once; a low rating thanks with a toast. */
    @Test
    public void ratingPromptShowsOnceAndALowRatingGivesTheToast() {
        AlertDialog prompt = rate(3);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lowRatingMessage),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        openFromHome();
        // The same dialog as before being latest proves the second open showed no new prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void highRatingOpensTheStoreOrFallsBackToTheWeb() {
        rate(5);
        String id = "?id=" + BuildConfig.APPLICATION_ID;
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With Robolectric's activity checking still off, the market URI starts whether or not
        // anything can handle it.
        assertEquals(Uri.parse("market://details" + id), market.getData());

        // Clears that store so the prompt shows again for the second rating, which rate asserts.
        RuntimeEnvironment.getApplication().getSharedPreferences("Unmwzc8", 0).edit().clear().commit();
        // With checking on, only the web URL is given a handler, so the market start fails and the
        // started intent must be the web fallback; four stars takes the same path as five.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        rate(4);
        Intent fallback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(fallback);
        assertEquals(web.getData(), fallback.getData());
    }
}
