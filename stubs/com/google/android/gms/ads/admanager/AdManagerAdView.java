// Stand-in for Google Mobile Ads' banner, which no registry here serves: a plain view showing a
// word on a solid colour. A load answers the listener set when it completes.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AdManagerAdView extends TextView {

    private AdListener adListener;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and needs no ad size or unit id, which the library requires; only
     * MobileAds.fill decides the answer.
     */
    public void loadAd(AdManagerAdRequest request) {
        boolean fill = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }
}
