/*
 * Stand-in for the ad SDK's AdNetwork, which cannot be had here: it takes the settings AdsManager hands
 * it and shows no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

public class AdNetwork {

    public static class Initialize {

        public Initialize(Activity activity) {
        }

        public Initialize setAdStatus(String value) {
            return this;
        }

        public Initialize setAdNetwork(String value) {
            return this;
        }

        public Initialize setBackupAdNetwork(String value) {
            return this;
        }

        public Initialize setStartappAppId(String value) {
            return this;
        }

        public Initialize setUnityGameId(String value) {
            return this;
        }

        public Initialize setIronSourceAppKey(String value) {
            return this;
        }

        public Initialize setWortiseAppId(String value) {
            return this;
        }

        public Initialize setDebug(boolean value) {
            return this;
        }

        public Initialize build() {
            return this;
        }
    }

}
