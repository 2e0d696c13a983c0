// Stand-in for the User Messaging Platform, which no registry here serves.
package com.google.android.ump;

/**
 * The library's ConsentForm also declares show, absent here.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
