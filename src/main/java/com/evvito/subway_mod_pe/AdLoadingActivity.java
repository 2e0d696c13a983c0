/*
 * Shows a picture from the app's assets, chosen by an intent extra, and runs a simulated progress
 * count from 0 to 100 on a background thread, then reveals a continue button. Pressing continue
 * shows the held interstitial ad if there is one, and the ad's dismissal or failure to show then
 * leads on to MainActivity; with no ad, MainActivity opens at once. onResume starts an
 * interstitial load whenever none is held, and the banner loads once that interstitial load has
 * succeeded or failed. The options menu reads the ads flag stored by ConsentSplashActivity to
 * decide whether the item that opens the privacy options form is shown.
 */
package com.evvito.subway_mod_pe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class AdLoadingActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView percentText;
    private TextView readyText;
    private Button continueButton;
    /**
     * Built with no looper argument while the activity is constructed on the main thread, so
     * runnables posted here run on the UI thread, where the views may be touched.
     */
    private Handler handler = new Handler();

    /**
     * Filled from the intent extra in onCreate and appended to imagePrefix to form the asset file
     * name.
     */
    String imageName;
    String imagePrefix = "1";
    /**
     * Same file name as in ConsentSplashActivity, so both screens read and write the same
     * preferences.
     */
    public static final String PREFS_NAME = "uytnn3yimxdpcxgbc";
    private static final String PREF_KEY_ADS_ALLOWED = "Geykkye";

    private AdManagerAdView bannerAdView;
    private AdManagerInterstitialAd interstitialAd;

    /**
     * Incremented by the background thread and read by the runnables it posts to the UI thread.
     */
    private int progress = 0;
    /**
     * Set together with nextIntent by the continue click and cleared by finish(); openNextScreen
     * uses it to choose between starting MainActivity and closing.
     */
    private boolean launchMainOnFinish;
    private Intent nextIntent;




    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from MainActivity, because openNextScreen leaves this screen on the
        // back stack: the button disabled at show time is enabled again and a fresh ad is
        // requested.
        if (interstitialAd == null) {
            continueButton.setEnabled(true);
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(
                this,
                getString(R.string.interstitialAdUnitId),
                request,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        // Once stored, showInterstitialOrFinish shows this ad instead of going
                        // straight to the next screen.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the used ad before moving on lets onResume request a
                                // new one, and lets finish() close directly.
                                interstitialAd = null;
                                openNextScreen();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                openNextScreen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        // Requested here and in onAdFailedToLoad, so the banner loads after the
                        // interstitial outcome is known either way.
                        loadBanner();
                    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        interstitialAd = null;
        loadBanner();
    }
}
        );
    }

    private void loadBanner() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is made visible only after it has content.
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Ad failed to load
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The banner is shown while the window has focus and hidden while it does not.
        if (hasFocus) {
            // De aplicație revine în prim-plan
            bannerAdView.setVisibility(View.VISIBLE); // Arată reclama
        } else {
            // De aplicație iese din prim-plan
            bannerAdView.setVisibility(View.INVISIBLE); // Ascunde reclama
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem menuItemRate = menu.findItem(R.id.menuItemRate);
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to false when nothing is stored, so the item stays visible unless
        // ConsentSplashActivity saved true.
        boolean adsAllowed = settings.getBoolean(PREF_KEY_ADS_ALLOWED, false);
        if(adsAllowed)
        {
            menuItemRate.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent browserIntent;
        Uri uri;
        int itemId = item.getItemId();
        // Every branch returns true, so any id, known or not, is treated as handled; if no app can
        // open the link, the exception is swallowed and nothing happens.
        if (itemId == R.id.menuItemMoreApps) {
            uri = Uri.parse(getString(R.string.moreAppsUrl));
            try {
                browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browserIntent);

            } catch (Exception e) {

            }
            return true;
        } else if (itemId == R.id.menuItemRate) {
            try {
                // The item with id menuItemRate opens the privacy options form, not a rating page.
                showPrivacyOptions();

            } catch (Exception e) {

            }
            return true;
        } else if (itemId == R.id.menuItemWebsite) {
            uri = Uri.parse(getString(R.string.websiteUrl));
            try {
                browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browserIntent);

            } catch (Exception e) {

            }
            return true;
        } else {
            return true;
        }
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            // Disabled until onResume reloads, so a second tap can't show the same ad again and
            // open MainActivity twice.
            continueButton.setEnabled(false);
            interstitialAd.show(this);
        } else {
            openNextScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_loading);

        bannerAdView = findViewById(R.id.bannerAdView);

        ImageView mainImage = findViewById(R.id.mainImage);

        Intent initialIntent = getIntent();
        // For example, an extra of "5" gives the full name "15", so the asset opened ends in
        // "15.jpg".
        imageName = initialIntent.getStringExtra("ttk5qczequqnqmty");

        String fullImgName = imagePrefix + imageName;

        mainImage.setAdjustViewBounds(true);
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // If the asset cannot be opened, loadAssetBitmap returns null and the view is left without
        // an image.
        mainImage.setImageBitmap(loadAssetBitmap(this, "Lktzdn9qxvim5q/fvq7qbfcm0zvc" + fullImgName + ".jpg"));

        progressBar = findViewById(R.id.progressBar);
        percentText = findViewById(R.id.progressText);
        readyText = findViewById(R.id.readyText);
        continueButton = findViewById(R.id.continueButton);
        // Stays hidden until the background count reaches 100 and the final runnable shows it.
        continueButton.setVisibility(View.INVISIBLE);

        // Simulate progress in a background thread
        Runnable progressRunnable = new Runnable() {
            public void run() {
                SystemClock.sleep(971);
                while (progress < 100) {
                    Random r = new Random();
                    progress++;
                    // nextInt(325) gives 0 to 324, so each step waits 8 to 332 ms; the 100 steps
                    // take about 0.8 to 33.2 seconds after the first 971 ms pause.
                    SystemClock.sleep(r.nextInt(325) + 8);
                    // A closed screen ends the run, so nothing more is posted to its views.
                    if (isDestroyed()) {
                        return;
                    }
                    // Update the progress bar and display the
                    //current value in the text view
                    handler.post(new Runnable() {
                        public void run() {
                            // Reads the field when the runnable executes, so it may show a later
                            // value than the one current when it was posted.
                            progressBar.setProgress(progress);
                            percentText.setText(String.valueOf(progress)
                                    + getString(R.string.percentSuffix));
                        }
                    });
                }

                // Posted after the last step, so the button appears only when the count has
                // finished or the screen has been destroyed first.
                handler.post(new Runnable() {
                    public void run() {
                        readyText.setVisibility(View.VISIBLE);
                        continueButton.setVisibility(View.VISIBLE);
                        progress = 0;
                        percentText.setText(getString(R.string.doneLabel));

                    }
                });
            }
        };

        progressBar.setVisibility(View.VISIBLE);
        new Thread(progressRunnable).start();

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The intent and flag are set before showInterstitialOrFinish so that
                // openNextScreen, called now or on ad dismissal, starts MainActivity instead of
                // finishing.
                nextIntent = new Intent(AdLoadingActivity.this, MainActivity.class);
                launchMainOnFinish = true;
                showInterstitialOrFinish();

            }
        });
    }
    /**
     * Returns null when the asset cannot be opened; the IOException is only printed.
     */
    public static Bitmap loadAssetBitmap(Context context, String imageName) {
        Bitmap returnBitmap = null;
        InputStream is;

        AssetManager assetManager = context.getResources().getAssets();

        try {
            is = assetManager.open(imageName);
            returnBitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return returnBitmap;

    }

    private void openNextScreen() {
        if (launchMainOnFinish) {
            // The screen is not finished here, so going back from MainActivity returns to it.
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // With an ad held, closing shows it first: dismissal clears the ad, openNextScreen sees
        // the flag false and calls finish() again, which now reaches super.finish().
        launchMainOnFinish = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    private void showPrivacyOptions()
    {
        // Any error from the form is ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {

                });
    }

}
