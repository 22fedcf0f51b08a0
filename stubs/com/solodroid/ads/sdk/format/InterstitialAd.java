/*
 * Stand-in for the ad SDK's InterstitialAd, which cannot be had here: it takes the settings AdsManager hands
 * it and shows no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

/**
 * Each setter ignores its argument and returns the same builder, so chained calls run as with the
 * SDK but set nothing; build also loads nothing.
 */
public class InterstitialAd {

    public static class Builder {

        public Builder(Activity activity) {
        }

        public Builder setAdStatus(String value) {
            return this;
        }

        public Builder setAdNetwork(String value) {
            return this;
        }

        public Builder setBackupAdNetwork(String value) {
            return this;
        }

        public Builder setAdMobInterstitialId(String value) {
            return this;
        }

        public Builder setGoogleAdManagerInterstitialId(String value) {
            return this;
        }

        public Builder setFanInterstitialId(String value) {
            return this;
        }

        public Builder setUnityInterstitialId(String value) {
            return this;
        }

        public Builder setAppLovinInterstitialId(String value) {
            return this;
        }

        public Builder setAppLovinInterstitialZoneId(String value) {
            return this;
        }

        public Builder setIronSourceInterstitialId(String value) {
            return this;
        }

        public Builder setWortiseInterstitialId(String value) {
            return this;
        }

        public Builder setInterval(int value) {
            return this;
        }

        public Builder setPlacementStatus(int value) {
            return this;
        }

        public Builder setLegacyGDPR(boolean value) {
            return this;
        }

        public Builder build() {
            return this;
        }

        public void show() {
        }
    }

}
