/*
 * Builds each screen's menu into a RoboMenu through onCreateOptionsMenu and onPrepareOptionsMenu
 * and selects items by calling onOptionsItemSelected directly, opening every screen with entry
 * "1". The website and more-apps items must start ACTION_VIEW on their string resources,
 * menuItemRate must show a "Privacy options" dialog, and that item's visibility must follow the
 * "Geykkye" boolean in preferences. A URL that nothing can open must neither start anything nor
 * throw.
 */
package com.evvito.subway_mod_pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The options menu on the three screens that carry the options menu. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    private static final Class<?>[] SCREENS =
            {MainActivity.class, LoadingActivity.class, AdLoadingActivity.class};

    @Before
    public void setUp() {
        MobileAds.reset();
        ConsentInformation.reset();
    }

    private static Activity open(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("ttk5qczequqnqmty", "1");
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    private static Menu menuOf(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Both calls run on every new menu, so visibility reflects the preferences at that moment,
        // which the hidden-item test relies on.
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static void assertOpensUrl(Activity activity, int item, int url) {
        activity.onOptionsItemSelected(menuOf(activity).findItem(item));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(url), view.getDataString());
    }

    @Test
    public void itemsOpenTheirUrlsAndThePrivacyForm() {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            // Drains any start left by opening the screen, so the next start read comes from the
            // menu item.
            shadowOf(activity).getNextStartedActivity();
            assertOpensUrl(activity, R.id.menuItemMoreApps, R.string.moreAppsUrl);
            assertOpensUrl(activity, R.id.menuItemWebsite, R.string.websiteUrl);

            activity.onOptionsItemSelected(menuOf(activity).findItem(R.id.menuItemRate));
            // Selecting menuItemRate shows a dialog titled "Privacy options" rather than starting
            // an activity.
            assertEquals("Privacy options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
    }

    @Test
    public void privacyItemHiddenOnlyWhenTheStoredFlagIsTrue() {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            // The menu reads this store: a true "Geykkye" hides menuItemRate, false or absent
            // shows it.
            SharedPreferences prefs = activity.getSharedPreferences("uytnn3yimxdpcxgbc", 0);
            assertTrue(menuOf(activity).findItem(R.id.menuItemRate).isVisible());
            prefs.edit().putBoolean("Geykkye", true).commit();
            assertFalse(screen.getName(), menuOf(activity).findItem(R.id.menuItemRate).isVisible());
            // Cleared because the same store is shared by all three screens, so the next screen in
            // the loop starts with the item visible.
            prefs.edit().clear().commit();
        }
    }

    @Test
    public void urlWithNoAppToOpenItIsSwallowed() {
        Activity activity = open(MainActivity.class);
        shadowOf(activity).getNextStartedActivity();
        // With activity checking on, the website intent has no handler; the screen must catch the
        // failure, so no start is recorded and the test does not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(menuOf(activity).findItem(R.id.menuItemWebsite));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
