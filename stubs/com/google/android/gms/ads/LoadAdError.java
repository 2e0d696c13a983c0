// Stand-in for Google Mobile Ads, which no registry here serves: the error of a load with no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
