/*
 * Checks ImageDetailActivity with entry "4": the decoded image's sampled pixel must match that
 * entry's colour, and Continue must start AdLoadingActivity with the same extra value.
 */
package com.evvito.subway_mod_pe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    /** The entry's image, then on to AdLoadingActivity with the same extra. */
    @Test
    public void showsTheEntryAndLeadsToAdLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("ttk5qczequqnqmty", "4");
        // No looper idle is needed, since onCreate sets the bitmap synchronously and the click
        // starts the next screen at once.
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        ImageView image = detail.findViewById(R.id.mainImage);
        assertEquals(0xFF43A047, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10), 0x00060606);

        detail.findViewById(R.id.continueButton).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AdLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("ttk5qczequqnqmty"));
    }
}
