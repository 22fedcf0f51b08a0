/*
 * Stand-in for the ad SDK's legacy consent form, which cannot be had here.
 */
package com.solodroid.ads.sdk.gdpr;

import android.app.Activity;

/**
 * Constructor does nothing.
 */
public class LegacyGDPR {

    public LegacyGDPR(Activity activity) {
    }

}
