/*
 * Startup screen that gathers user consent through the User Messaging Platform, then either
 * initializes the Mobile Ads SDK or skips it, and in both cases stores an ads flag and opens
 * MainActivity. onCreate calls requestConsent, whose update callback loads and shows a consent
 * form if one is required; the success and error paths end in the same decision. adsAllowed starts
 * true and turns false when privacy options are required; proceedToMain writes it for
 * AdLoadingActivity's menu.
 */
package com.evvito.subway_mod_pe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentSplashActivity extends AppCompatActivity {

    public static final String PREFS_NAME = "uytnn3yimxdpcxgbc";
    private static final String PREF_KEY_ADS_ALLOWED = "Geykkye";

    /**
     * getAndSet returns the previous value, so only the first call to initializeAds starts
     * initialization and any later call returns at once.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Assigned in requestConsent before the update callbacks run, and isPrivacyOptionsRequired
     * relies on it being set.
     */
    private ConsentInformation consentInformation;

    boolean adsAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_splash);

        requestConsent();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    private void requestConsent() {
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                consentRequestParameters,
                () -> {
                    // The consent information state was updated.
                    // Let's try to load and show a consent form.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            (FormError loadAndShowError) -> {
                                // A form error is only logged; the flow still goes on to the same
                                // ads decision.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("FadeMove", String.format(
                                            "%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()
                                    ));
                                }
                                // For example, when the status is REQUIRED the flag is stored as
                                // false, and AdLoadingActivity then keeps its privacy options item
                                // visible.
                                if(isPrivacyOptionsRequired())
                                {
                                    adsAllowed = false;
                                }

                                // Consent has been gathered.
                                // You can now load ads
                                if (consentInformation.canRequestAds()) {
                                    initializeAds();
                                } else {
                                    proceedToMain();
                                }
                            }
                    );
                },
                (FormError requestError) -> {
                    // Consent gathering failed.
                    Log.w("FadeMove", String.format(
                            "%s: %s",
                            requestError.getErrorCode(),
                            requestError.getMessage()
                    ));
                    // The update-error path repeats the form path's decision, so the app still
                    // moves on when consent information cannot be refreshed.
                    if(isPrivacyOptionsRequired())
                    {
                        adsAllowed = false;
                    }
                    if (consentInformation.canRequestAds()) {
                        initializeAds();
                    } else {
                        proceedToMain();
                    }
                }
        );
    }

    private void initializeAds() {
        if (initStarted.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // MainActivity opens only after the SDK reports that initialization is complete.
                proceedToMain();
            }
        });
    }

    private void proceedToMain() {
        // commit writes synchronously, so the flag is stored before the next screen reads it.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .edit()
                .putBoolean(PREF_KEY_ADS_ALLOWED, adsAllowed)
                .commit();

        startActivity(new Intent(this, MainActivity.class));
        // Closing the splash removes it from the back stack, so going back from MainActivity does
        // not return here.
        finish();
    }

}
