// Stand-in for Google Mobile Ads, which no registry here serves: initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Whether ad loads fill. Only a test's own call turns it off. */
    public static boolean fill = true;

    private static InitializationStatus initializationStatus;

    /**
     * Completes on the next main-looper turn with an empty status, ignoring the context.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initializationStatus = new InitializationStatus() { };
            listener.onInitializationComplete(initializationStatus);
        });
    }

    /** Null until initialize has completed. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    /** For tests: forgets the initialization and turns fill back on. */
    public static void reset() {
        initializationStatus = null;
        fill = true;
    }
}
