/*
 * Stand-in for the ad SDK's BannerAd, which cannot be had here: it takes the settings AdsManager hands
 * it and shows no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

/**
 * Every setter and build() hand back the same Builder and keep no argument, and
 * destroyAndDetachBanner() does nothing, so chained setup calls compile without holding any ad
 * state.
 */
public class BannerAd {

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

        public Builder setAdMobBannerId(String value) {
            return this;
        }

        public Builder setGoogleAdManagerBannerId(String value) {
            return this;
        }

        public Builder setFanBannerId(String value) {
            return this;
        }

        public Builder setUnityBannerId(String value) {
            return this;
        }

        public Builder setAppLovinBannerId(String value) {
            return this;
        }

        public Builder setAppLovinBannerZoneId(String value) {
            return this;
        }

        public Builder setIronSourceBannerId(String value) {
            return this;
        }

        public Builder setWortiseBannerId(String value) {
            return this;
        }

        public Builder setDarkTheme(boolean value) {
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

        public void destroyAndDetachBanner() {
        }
    }

}
