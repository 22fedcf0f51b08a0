/*
 * Stand-in for the ad SDK's consent form, which cannot be had here: there is no consent to update.
 */
package com.solodroid.ads.sdk.gdpr;

import android.app.Activity;

/**
 * Both members are empty.
 */
public class GDPR {

    public GDPR(Activity activity) {
    }

    public void updateGDPRConsentStatus() {
    }

}
