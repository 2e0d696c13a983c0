/*
 * Shows an image from the app's assets with a banner ad, runs a two-phase simulated progress bar
 * on a background thread, and then lets the user continue to ImageDetailActivity with the same
 * image name. onCreate builds the views, loads the image, may show a one-time rating dialog once
 * the clock passes a configured threshold, and wires the start and continue buttons. The worker
 * thread sleeps between steps and posts each update back to the UI thread through handler. The
 * banner is requested on every resume and its visibility follows window focus.
 */
package com.evvito.subway_mod_pe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {

    //key for sharedPreferences
    private static final String adsAllowedKey = "Geykkye";
    /**
     * Kept in the ratingPrefsName file, separate from adsAllowedKey in prefsFileName, so the two
     * flags are read and written independently.
     */
    private static final String ratingShownKey = "qvfig4lu";
    public static final String prefsFileName = "uytnn3yimxdpcxgbc";
    public static final String ratingPrefsName = "Unmwzc8";

    private Button startButton, continueButton;
    private AdManagerAdView adView;
    /**
     * Read from the launching intent's extra and passed on unchanged to the next activity; if the
     * extra is absent it is null, and string concatenation then puts the text null into the asset
     * path.
     */
    String imageName;
    /**
     * Inserted between the folder path and imageName, so every asset name this class builds starts
     * with this digit before the image name.
     */
    String imageVersion = "1";
    private Intent nextIntent;
    private TextView progressText;
    /**
     * Epoch seconds captured in onCreate and compared with the timeThresholdString resource to
     * decide whether to offer the rating dialog.
     */
    long startTimeSeconds;


    //progress on progressBar
    private ProgressBar progressBar;
    /**
     * Created while the activity is constructed on the main thread, so the runnables the worker
     * posts run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Shared by the worker thread, which increments it, and the posted UI runnables, which read or
     * reset it; each phase counts it from 0 to 100.
     */
    private int progress = 0;


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen issues a fresh ad request.
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only a successful load changes visibility; a failed load leaves the banner as it was.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {

            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Hides the banner while this window lacks focus and shows it again when focus returns.
        if (hasFocus) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    //initiate the options menu
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem mi = menu.findItem(R.id.menuItemRate);

        SharedPreferences sharedPrefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        // This class only reads the flag and never writes it, so the item stays visible until the
        // key holds true.
        boolean adsAllowed = sharedPrefs.getBoolean(adsAllowedKey, false);
        // Hides the privacy item once adsAllowedKey is true; mi must exist in mainMenu or this
        // throws.
        if (adsAllowed) {
            //hide mi
            mi.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.mainMenu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Uri uri;
        // Every branch swallows exceptions, such as when no app can open the link, and the method
        // returns true for any item, including unmatched ids; menuItemRate opens the privacy
        // options form, not the rating dialog.
        switch (item.getItemId()) {
            case R.id.menuItemMoreApps:
                uri = Uri.parse(getString(R.string.moreAppsUrl));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ignored) {
                }

                break;
            case R.id.menuItemRate:
                try {
                    showPrivacyOptions();
                } catch (Exception ignored) {
                }
                break;
            case R.id.menuItemWebsite:
                uri = Uri.parse(getString(R.string.websiteUrl));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ignored) {
                }
        }

        return true;

    }


    /***
     * performs all precursory processes before showing the contents of the activity
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityLoading);
        adView = findViewById(R.id.bannerAdView);


        String location = "Lktzdn9qxvim5q/fvq7qbfcm0zvc";
        final Intent intent = getIntent();
        final ImageView imageView = findViewById(R.id.mainImage);
        // The continue listener writes the same extra key into nextIntent, so the next screen
        // receives this value.
        imageName = intent.getStringExtra("ttk5qczequqnqmty");
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


        // Example: with imageVersion 1 and imageName abc, the path is location followed by
        // 1abc.jpg; a missing asset gives a null bitmap and an empty image view.
        Bitmap bitmap = loadAssetBitmap(this, location + imageVersion + imageName + ".jpg");

        imageView.setImageBitmap(bitmap);

        //check for time; start rating dialog if duration has passed
        startTimeSeconds = System.currentTimeMillis() / 1000;

        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressText);
        startButton = findViewById(R.id.startButton);
        continueButton = findViewById(R.id.continueButton);
        // Stays hidden until the worker's final post shows it.
        continueButton.setVisibility(View.INVISIBLE);



        // The resource is parsed as epoch seconds, so a non-numeric value throws here and ends
        // onCreate; once the clock passes it, this runs on every create, and showRatingDialog's
        // own flag limits the dialog to one attempt.
        if (startTimeSeconds > Long.parseLong(getString(R.string.timeThresholdString))) {
            showRatingDialog();
        }

        // Phase 1 waits 971 ms, then adds 1 per step with pauses of 8 to 352 ms, so its 100 steps
        // take about 0.8 to 35 s; phase 2 waits 1233 ms, then pauses 5 to 202 ms per step.
        Runnable progressRunnable = new Runnable() {

            @Override
            public void run() {

                //===processing phase 1================//
                SystemClock.sleep(971); //first delay
                while (progress < 100) {
                    Random random = new Random();
                    progress++;
                    SystemClock.sleep(random.nextInt(345) + 8);
                    // A closed screen ends the run, so nothing more is posted to its views.
                    if (isDestroyed()) {
                        return;
                    }
                    handler.post(new Runnable() {
                        public void run() {

                            progressBar.setProgress(progress);

                            progressText.setText(progress + getString(R.string.percentSuffix));

                        }
                    });
                }

                // The second loop needs this reset to 0, and the 1233 ms sleep that follows gives
                // the post time to run before that loop checks progress.
                handler.post(new Runnable() {
                    public void run() {
                        progress = 0;

                        progressText.setText(getString(R.string.phaseTwoLabel));
                    }
                });
                //========processing phase 2===================//
                SystemClock.sleep(1233); //delay till next phase
                while (progress < 100) {
                    Random random = new Random();
                    progress++;
                    SystemClock.sleep(random.nextInt(198) + 5);
                    // A closed screen ends the run, so nothing more is posted to its views.
                    if (isDestroyed()) {
                        return;
                    }
                    handler.post(new Runnable() {
                        public void run() {

                            progressBar.setProgress(progress);

                            progressText.setText(progress + getString(R.string.phaseThreeLabel));

                        }
                    });
                }
                // Reveals continue and zeroes the counter so a later run starts from the
                // beginning.
                handler.post(new Runnable() {
                    public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        progress = 0;

                        progressText.setText(getString(R.string.doneLabel));
                    }
                });


            }
        };
        // Disabling start keeps a second worker from being launched while one runs; only the
        // continue listener enables it again.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setEnabled(false);


                (new Thread(progressRunnable)).start();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Puts the screen back in its pre-start state before leaving, so pressing back
                // shows the start button ready for a new run.
                startButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                nextIntent = new Intent(LoadingActivity.this, ImageDetailActivity.class);
                nextIntent.putExtra("ttk5qczequqnqmty", imageName);
                launchNextActivity();

            }
        });
    }


    /**
     * Returns at once if the flag is already set; otherwise it tries to build and show the dialog
     * and stores the flag afterwards even when building threw, so the dialog is attempted at most
     * once until the app's data is cleared.
     */
    private void showRatingDialog() {
        SharedPreferences ratingDialogShownPrefs = getSharedPreferences(ratingPrefsName, MODE_PRIVATE);
        boolean isRatingShown = ratingDialogShownPrefs.getBoolean(ratingShownKey, false);
        if(isRatingShown){
            return;
        }
        try {

            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            // Instantiate Alert Dialog and customize it
            final AlertDialog.Builder builder = new AlertDialog.Builder(LoadingActivity.this);
            View view = inflater.inflate(R.layout.ratingDialogLayout, null);

            final RatingBar ratingBar = view.findViewById(R.id.ratingBar);


            // With no other button set, the positive button is the only way to close the dialog.
            builder.setCancelable(false);

            builder.setPositiveButton(getString(R.string.positiveButtonLabel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    float rating = ratingBar.getRating();
                    // A rating of 3 or below shows a toast; above 3, such as 3.5 or 4, opens the
                    // app's store listing through the market scheme, falling back to the web
                    // listing when no app handles that scheme.
                    if (rating <= 3) {
                        String lowRatingMessage = getString(R.string.lowRatingMessage);
                        Toast.makeText(LoadingActivity.this, lowRatingMessage, Toast.LENGTH_LONG).show();
                    } else {

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));

                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                        }
                    }

                }
            });

            builder.setView(view);
            builder.setTitle(getString(R.string.ratingDialogTitle));

            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ratingDialogShownPrefs = getSharedPreferences(ratingPrefsName, MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the method returns.
        ratingDialogShownPrefs.edit().putBoolean(ratingShownKey, true).commit();
    }


    /**
     * Method for loading bitmaps from Assets folder
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {
        // Returns null when the asset cannot be opened or BitmapFactory cannot decode its data.
        Bitmap bitmap = null;
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        try {
            is = am.open(filename);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //launch next activity
    private void launchNextActivity() {

        // Uses nextIntent, which the continue listener sets just before calling this.
        startActivity(nextIntent);


    }

    @Override
    public void finish() {
        super.finish();

    }

    private void showPrivacyOptions() {
        // The callback ignores formError, so a form that cannot be shown produces no message.
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {
                });
    }

}
