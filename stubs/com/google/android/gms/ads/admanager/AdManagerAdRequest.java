// Stand-in for Google Mobile Ads, which no registry here serves.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {

    /**
     * This builder offers no options, unlike the library's.
     */
    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
