// Stand-in for Google Mobile Ads' interstitial, which no registry here serves: a plain dialog on
// the activity stands for the full-screen ad. An ad shows once; a second show fails.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AdManagerInterstitialAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() { };
    private boolean shown;

    /**
     * Ignores the context and request; the unit id only appears in the no-fill message.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        boolean fill = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new AdManagerInterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError("No fill for " + adUnitId + "."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError("The ad was already shown.")));
            return;
        }
        shown = true;
        // A dialog on the activity replaces the library's full-screen ad; any dismissal counts as
        // closing it.
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Interstitial ad")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> callback.onAdDismissedFullScreenContent())
                .show();
        main.post(() -> callback.onAdShowedFullScreenContent());
    }
}
