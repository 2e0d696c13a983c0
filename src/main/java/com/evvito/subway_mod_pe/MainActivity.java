/*
 * Shows six numbered entries, each with an image button and a play button, and puts a full-screen
 * ad in front of the move to LoadingActivity. onResume starts an interstitial load whenever no ad
 * is held, and a loading view replaces the buttons until that load succeeds or fails. Either
 * outcome also starts the banner load. A tap stores the next Intent in nextIntent and then shows
 * the held ad. openNextScreen starts that Intent once the ad is dismissed or fails to show, or at
 * once when no ad is held. The options menu opens two URLs from string resources and the consent
 * platform's privacy options form.
 */
package com.evvito.subway_mod_pe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class MainActivity extends AppCompatActivity {

    /**
     * Loaded only after the interstitial load has returned a result, whether success or failure;
     * its visibility is also switched by window focus.
     */
    private AdManagerAdView bannerAdView;
    /**
     * Holds an ad from a successful load until that ad is dismissed or fails to show; null means
     * none is ready, and onResume takes that as the signal to load another.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Written by each tap listener right before showInterstitialAd and read by openNextScreen,
     * possibly later from an ad callback; it stays null until the first tap.
     */
    private Intent nextIntent;
    /**
     * Boolean key in the prefs file; when it is stored as true, onPrepareOptionsMenu hides
     * menuItemRate, and the default of false leaves the item visible.
     */
    private static final String privacyMenuHiddenKey = "Geykkye";
    /**
     * Name of the private SharedPreferences file read in onPrepareOptionsMenu; being public
     * static, it can be reached from other classes.
     */
    public static final String prefsFileName = "uytnn3yimxdpcxgbc";
    /**
     * onResume and both load callbacks switch this layout and buttonsLayout together, so one of
     * the two is shown at a time.
     */
    private LinearLayout loadingLayout;
    private LinearLayout buttonsLayout;

    /**
     * Runs on first start and on each return to this screen; dismissal sets interstitialAd to
     * null, so coming back after an ad triggers a fresh load. While an ad is still held, nothing
     * here changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    /**
     * Requests one interstitial from the ad unit in the string resource. The result arrives later
     * on the callback, and both branches reveal the buttons and then call loadBannerAd, so the
     * banner never loads before the interstitial result.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(this, getString(R.string.interstitialAdUnitId), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;

                        loadingLayout.setVisibility(View.GONE);
                        buttonsLayout.setVisibility(View.VISIBLE);

                        // The dismissed path and the failed-to-show path both clear the held ad
                        // before opening the next screen, so each loaded interstitial is shown at
                        // most once and the next onResume loads a new one.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                openNextScreen();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                openNextScreen();
                            }

                            // Nothing to do here, because showInterstitialAd already hid the
                            // buttons before calling show.
                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });

                        loadBannerAd();
                    }

                    // A failed load still reveals the buttons, so taps go through
                    // showInterstitialAd straight to openNextScreen with no ad.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;

                        loadingLayout.setVisibility(View.GONE);
                        buttonsLayout.setVisibility(View.VISIBLE);

                        loadBannerAd();
                    }
                });
    }

    /**
     * Called after every interstitial load result, so the banner is requested again on each
     * onResume load cycle. The view becomes visible only from onAdLoaded; a failed banner load
     * leaves its visibility unchanged.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    /**
     * Runs when the window gains or loses focus, for example while the options menu or a
     * full-screen ad is on top.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Activity has regained focus, show the AdView
            bannerAdView.setVisibility(View.VISIBLE);
        } else {
            // Activity has lost focus, hide the AdView
            bannerAdView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs before each display of the menu, so a change to the stored flag takes effect the next
     * time the menu opens. The item is only ever hidden here, never made visible again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menuItemRate);

        SharedPreferences prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);

        if (prefs.getBoolean(privacyMenuHiddenKey, false)) {
            item.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returning true lets the inflated menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainMenu, menu);
        return true;
    }

    /**
     * Returns true for every item, including ids that match none of the three branches, so no
     * selection is passed on to super. Exceptions from starting a viewer, such as no app being
     * able to handle the URL, are swallowed silently.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menuItemMoreApps) {
            Uri uri = Uri.parse(getString(R.string.moreAppsUrl));

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                // ignored
            }
        } else if (itemId == R.id.menuItemRate) {
            // Selecting menuItemRate opens the privacy options form; any exception thrown by the
            // call is swallowed.
            try {
                showPrivacyOptions();
            } catch (Exception e) {
                // ignored
            }
        } else if (itemId == R.id.menuItemWebsite) {
            Uri uri = Uri.parse(getString(R.string.websiteUrl));

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                // ignored
            }
        }

        return true;
    }

    /**
     * Called by every tap listener after nextIntent is set. It either shows the held ad, leaving
     * openNextScreen to that ad's callbacks, or opens the next screen immediately.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            // Hidden until onResume reloads, so a second tap can't show the same ad again and
            // open the next screen twice.
            buttonsLayout.setVisibility(View.GONE);
            interstitialAd.show(this);
        } else {
            openNextScreen();
            // The ad wasn't ready to show; continue without showing the ad.
        }
    }

    /**
     * The three layout views are looked up here before any listener is wired, because onResume
     * runs after onCreate and dereferences loadingLayout and buttonsLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTheme(R.style.AppTheme);

        // Referencia a BannerAdView
        bannerAdView = findViewById(R.id.bannerAdView);
        buttonsLayout = findViewById(R.id.buttons_layout);
        loadingLayout = findViewById(R.id.loading_layout);

        // Crear ImageButton Mod1
        ImageButton imageButton1 = findViewById(R.id.mod_image_1);
        TextView textoMod1 = findViewById(R.id.mod_text_1);
        // Each label is the body string followed by its number; for entry 1 this gives the body
        // text plus " # 1".
        textoMod1.setText(getString(R.string.stringBody) + " # " + "1");
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two controls of an entry build the same Intent, carrying the entry's number
                // as a String extra under one fixed key; the six entries differ only in that
                // number, from "1" to "6".
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "1");

                showInterstitialAd();
            }
        });
        Button playButton = findViewById(R.id.mod_play_1);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "1");

                showInterstitialAd();
            }
        });



        // Crear ImageButton Mod2
        ImageButton imageButton2 = findViewById(R.id.mod_image_2);
        TextView textoMod2 = findViewById(R.id.mod_text_2);
        textoMod2.setText(getString(R.string.stringBody) + " # " + "2");
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "2");

                showInterstitialAd();
            }
        });
        Button playButton2 = findViewById(R.id.mod_play_2);
        playButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "2");

                showInterstitialAd();
            }
        });




        // Crear ImageButton Mod3
        ImageButton imageButton3 = findViewById(R.id.mod_image_3);
        TextView textoMod3 = findViewById(R.id.mod_text_3);
        textoMod3.setText(getString(R.string.stringBody) + " # " + "3");
        imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "3");

                showInterstitialAd();
            }
        });
        Button playButton3 = findViewById(R.id.mod_play_3);
        playButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "3");

                showInterstitialAd();
            }
        });




        // Crear ImageButton Mod4
        ImageButton imageButton4 = findViewById(R.id.mod_image_4);
        TextView textoMod4 = findViewById(R.id.mod_text_4);
        textoMod4.setText(getString(R.string.stringBody) + " # " + "4");
        imageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "4");

                showInterstitialAd();
            }
        });
        Button playButton4 = findViewById(R.id.mod_play_4);
        playButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "4");

                showInterstitialAd();
            }
        });




        // Crear ImageButton Mod5
        ImageButton imageButton5 = findViewById(R.id.mod_image_5);
        TextView textoMod5 = findViewById(R.id.mod_text_5);
        textoMod5.setText(getString(R.string.stringBody) + " # " + "5");
        imageButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "5");

                showInterstitialAd();
            }
        });
        Button playButton5 = findViewById(R.id.mod_play_5);
        playButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "5");

                showInterstitialAd();
            }
        });





        // Crear ImageButton Mod6
        ImageButton imageButton6 = findViewById(R.id.mod_image_6);
        TextView textoMod6 = findViewById(R.id.mod_text_6);
        textoMod6.setText(getString(R.string.stringBody) + " # " + "6");
        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "6");

                showInterstitialAd();
            }
        });
        Button playButton6 = findViewById(R.id.mod_play_6);
        playButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, LoadingActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", "6");

                showInterstitialAd();
            }
        });





    }

    /**
     * Starts whatever nextIntent was last set to. It is reached only from showInterstitialAd or
     * from callbacks of an ad shown there, so a tap has always set nextIntent first.
     */
    private void openNextScreen() {
        startActivity(nextIntent);
    }

    /**
     * Shows the consent platform's privacy options form over this activity; the dismissal listener
     * ignores any FormError it receives.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {

            }
        });
    }

}
