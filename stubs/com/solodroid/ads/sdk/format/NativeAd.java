/*
 * Stand-in for the ad SDK's NativeAd, which cannot be had here: it takes the settings AdsManager hands
 * it and shows no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

/**
 * Every setter, including the two-colour background one, ignores its arguments and returns the
 * same builder; build returns it too.
 */
public class NativeAd {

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

        public Builder setAdMobNativeId(String value) {
            return this;
        }

        public Builder setAdManagerNativeId(String value) {
            return this;
        }

        public Builder setFanNativeId(String value) {
            return this;
        }

        public Builder setAppLovinNativeId(String value) {
            return this;
        }

        public Builder setAppLovinDiscoveryMrecZoneId(String value) {
            return this;
        }

        public Builder setWortiseNativeId(String value) {
            return this;
        }

        public Builder setPlacementStatus(int value) {
            return this;
        }

        public Builder setDarkTheme(boolean value) {
            return this;
        }

        public Builder setLegacyGDPR(boolean value) {
            return this;
        }

        public Builder setNativeAdStyle(String value) {
            return this;
        }

        public Builder setNativeAdBackgroundColor(int lightColor, int darkColor) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

}
