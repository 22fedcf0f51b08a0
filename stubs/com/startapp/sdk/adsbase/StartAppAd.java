/*
 * Stand-in for StartApp's ad SDK, which cannot be had here: the exit ad it would show on back is
 * not shown.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * onBackPressed does nothing here.
 */
public class StartAppAd {

    public static void onBackPressed(Context context) {
    }

}
