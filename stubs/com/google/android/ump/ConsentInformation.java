// Stand-in for the User Messaging Platform, which no registry here serves. By default the update
// succeeds, privacy options are not required and ads may be requested; only a test's own call
// changes that through the public static fields.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** When set, the consent update fails with this error. */
    public static FormError updateError;
    public static PrivacyOptionsRequirementStatus privacyOptionsStatus =
            PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    public static boolean adsRequestable = true;

    /** For tests: back to the defaults. */
    public static void reset() {
        updateError = null;
        privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        adsRequestable = true;
    }

    /**
     * Makes no request; ignores the activity and parameters and answers on the next main-looper
     * turn.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        FormError error = updateError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                successListener.onConsentInfoUpdateSuccess();
            } else {
                failureListener.onConsentInfoUpdateFailure(error);
            }
        });
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }

    public boolean canRequestAds() {
        return adsRequestable;
    }
}
