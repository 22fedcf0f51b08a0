/*
 * Bridges stored ad settings to the ad SDK. The constructor builds one SDK builder per ad format
 * plus consent helpers, then copies the first entry of the stored ad list into static Constant
 * fields. initializeAd and the load methods read those static fields back into the builders, so
 * all of them share one configuration. Each load method does nothing when its placement flag is
 * false. showInterstitialAd shows through the builder that loadInterstitialAd configures.
 */
package com.app.solodroidstreamjson.utils;

import android.app.Activity;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Ads;
import com.solodroid.ads.sdk.format.AdNetwork;
import com.solodroid.ads.sdk.format.BannerAd;
import com.solodroid.ads.sdk.format.InterstitialAd;
import com.solodroid.ads.sdk.format.NativeAd;
import com.solodroid.ads.sdk.gdpr.GDPR;
import com.solodroid.ads.sdk.gdpr.LegacyGDPR;

import java.util.List;

public class AdsManager {

    Activity activity;
    SharedPref sharedPref;
    NativeAd.Builder nativeAd;
    /**
     * First entry of the stored ad list; stays null when the list is empty.
     */
    Ads ads;
    List<Ads> adsList;
    AdNetwork.Initialize adNetwork;
    LegacyGDPR legacyGDPR;
    /**
     * Kept as fields so that a load call and a later show or destroy call act on the same builder
     * instance.
     */
    InterstitialAd.Builder interstitialAd;
    GDPR gdpr;
    BannerAd.Builder bannerAd;


    /**
     * The builders are created before initAds, so they exist even when no ad config is stored;
     * only the Constant values depend on initAds.
     */
    public AdsManager(Activity activity) {
        this.activity = activity;
        sharedPref = new SharedPref(activity);
        legacyGDPR = new LegacyGDPR(activity);
        gdpr = new GDPR(activity);
        adNetwork = new AdNetwork.Initialize(activity);
        bannerAd = new BannerAd.Builder(activity);
        interstitialAd = new InterstitialAd.Builder(activity);
        nativeAd = new NativeAd.Builder(activity);
        initAds();
    }

    /**
     * With a null or empty list, Constant is left untouched and later calls use whatever values it
     * already holds.
     */
    private void initAds() {
        adsList = sharedPref.getAdList();
        if (adsList != null && adsList.size() > 0) {
            ads = adsList.get(0);
            onlineJson(ads);
        }
    }

    /**
     * Copies each stored field one to one into the matching static Constant field, except
     * native_ad_style, which is renamed below.
     */
    private void onlineJson(Ads ads) {
        Constant.ad_status = ads.ad_status;
        Constant.main_ad = ads.main_ad;
        Constant.backup_ad = ads.backup_ad;
        Constant.admob_banner_unit_id = ads.admob_banner_unit_id;
        Constant.admob_interstitial_unit_id = ads.admob_interstitial_unit_id;
        Constant.admob_native_unit_id = ads.admob_native_unit_id;
        Constant.admob_app_open_unit_id = ads.admob_app_open_unit_id;
        Constant.ad_manager_banner_unit_id = ads.ad_manager_banner_unit_id;
        Constant.ad_manager_interstitial_unit_id = ads.ad_manager_interstitial_unit_id;
        Constant.ad_manager_native_unit_id = ads.ad_manager_native_unit_id;
        Constant.ad_manager_app_open_unit_id = ads.ad_manager_app_open_unit_id;
        Constant.fan_banner_unit_id = ads.fan_banner_unit_id;
        Constant.fan_interstitial_unit_id = ads.fan_interstitial_unit_id;
        Constant.fan_native_unit_id = ads.fan_native_unit_id;
        Constant.startapp_app_id = ads.startapp_app_id;
        Constant.unity_game_id = ads.unity_game_id;
        Constant.unity_banner_placement_id = ads.unity_banner_placement_id;
        Constant.unity_interstitial_placement_id = ads.unity_interstitial_placement_id;
        Constant.applovin_banner_unit_id = ads.applovin_banner_unit_id;
        Constant.applovin_interstitial_unit_id = ads.applovin_interstitial_unit_id;
        Constant.applovin_native_manual_unit_id = ads.applovin_native_manual_unit_id;
        Constant.applovin_open_ad_unit_id = ads.applovin_open_ad_unit_id;
        Constant.applovin_banner_zone_id = ads.applovin_banner_zone_id;
        Constant.applovin_banner_mrec_zone_id = ads.applovin_banner_mrec_zone_id;
        Constant.applovin_interstitial_zone_id = ads.applovin_interstitial_zone_id;
        Constant.ironsource_app_key = ads.ironsource_app_key;
        Constant.ironsource_banner_id = ads.ironsource_banner_id;
        Constant.ironsource_interstitial_id = ads.ironsource_interstitial_id;
        Constant.wortise_app_id = ads.wortise_app_id;
        Constant.wortise_app_open_id = ads.wortise_app_open_id;
        Constant.wortise_banner_id = ads.wortise_banner_id;
        Constant.wortise_interstitial_id = ads.wortise_interstitial_id;
        Constant.wortise_native_id = ads.wortise_native_id;
        Constant.interstitial_ad_interval = ads.interstitial_ad_interval;
        Constant.native_ad_index_list = ads.native_ad_index_list;
        Constant.native_ad_index_grid2 = ads.native_ad_index_grid2;
        Constant.native_ad_index_grid3 = ads.native_ad_index_grid3;
        Constant.native_ad_interval_list = ads.native_ad_interval_list;
        Constant.native_ad_interval_grid2 = ads.native_ad_interval_grid2;
        Constant.native_ad_interval_grid3 = ads.native_ad_interval_grid3;
        // Translates the stored size words into the SDK's style names by substring replacement:
        // "small" becomes "radio", "medium" becomes "news", "large" becomes "default". None of the
        // produced words contains a later search word, so the chained replacements do not
        // interfere.
        Constant.native_ad_style = ads.native_ad_style
                .replace("small", "radio")
                .replace("medium", "news")
                .replace("large", "default");
        Constant.native_ad_channel_details_position = ads.native_ad_channel_details_position;
        Constant.show_banner_ad_home = ads.show_banner_ad_home;
        Constant.show_banner_ad_channel_details = ads.show_banner_ad_channel_details;
        Constant.show_banner_ad_category_details = ads.show_banner_ad_category_details;
        Constant.show_banner_ad_search = ads.show_banner_ad_search;
        Constant.show_interstitial_ad_channel_list = ads.show_interstitial_ad_channel_list;
        Constant.show_interstitial_ad_channel_details = ads.show_interstitial_ad_channel_details;
        Constant.show_native_ad_channel_list = ads.show_native_ad_channel_list;
        Constant.show_native_ad_channel_details = ads.show_native_ad_channel_details;
        Constant.show_native_ad_exit_dialog = ads.show_native_ad_exit_dialog;
        Constant.show_open_ad_on_app_start = ads.show_open_ad_on_app_start;
        Constant.show_open_ad_on_app_resume = ads.show_open_ad_on_app_resume;
    }

    /**
     * Tears down only the banner built by this manager's builder, and only when the placement is
     * enabled.
     */
    public void destroyBannerAd(boolean placementStatus) {
        if (placementStatus) {
            bannerAd.destroyAndDetachBanner();
        }
    }

    /**
     * Passes the on/off status, the main and backup networks, and the app-level ids to the SDK
     * initializer, with debug output off.
     */
    public void initializeAd() {
        adNetwork.setAdStatus(Constant.ad_status)
                .setAdNetwork(Constant.main_ad)
                .setBackupAdNetwork(Constant.backup_ad)
                .setStartappAppId(Constant.startapp_app_id)
                .setUnityGameId(Constant.unity_game_id)
                .setIronSourceAppKey(Constant.ironsource_app_key)
                .setWortiseAppId(Constant.wortise_app_id)
                .setDebug(false)
                .build();
    }

    /**
     * The boolean gate replaces the SDK's own placement check: once it passes, the placement
     * status is always sent as 1. The dark-theme flag comes from the stored preference.
     */
    public void loadBannerAd(boolean placementStatus) {
        if (placementStatus) {
            bannerAd.setAdStatus(Constant.ad_status)
                    .setAdNetwork(Constant.main_ad)
                    .setBackupAdNetwork(Constant.backup_ad)
                    .setAdMobBannerId(Constant.admob_banner_unit_id)
                    .setGoogleAdManagerBannerId(Constant.ad_manager_banner_unit_id)
                    .setFanBannerId(Constant.fan_banner_unit_id)
                    .setUnityBannerId(Constant.unity_banner_placement_id)
                    .setAppLovinBannerId(Constant.applovin_banner_unit_id)
                    .setAppLovinBannerZoneId(Constant.applovin_banner_zone_id)
                    .setIronSourceBannerId(Constant.ironsource_banner_id)
                    .setWortiseBannerId(Constant.wortise_banner_id)
                    .setDarkTheme(sharedPref.getIsDarkTheme())
                    .setPlacementStatus(1)
                    .setLegacyGDPR(false)
                    .build();
        }
    }

    /**
     * The interval comes from the caller rather than from Constant, so each call site chooses its
     * own spacing.
     */
    public void loadInterstitialAd(boolean placementStatus, int interval) {
        if (placementStatus) {
            interstitialAd.setAdStatus(Constant.ad_status)
                    .setAdNetwork(Constant.main_ad)
                    .setBackupAdNetwork(Constant.backup_ad)
                    .setAdMobInterstitialId(Constant.admob_interstitial_unit_id)
                    .setGoogleAdManagerInterstitialId(Constant.ad_manager_interstitial_unit_id)
                    .setFanInterstitialId(Constant.fan_interstitial_unit_id)
                    .setUnityInterstitialId(Constant.unity_interstitial_placement_id)
                    .setAppLovinInterstitialId(Constant.applovin_interstitial_unit_id)
                    .setAppLovinInterstitialZoneId(Constant.applovin_interstitial_zone_id)
                    .setIronSourceInterstitialId(Constant.ironsource_interstitial_id)
                    .setWortiseInterstitialId(Constant.wortise_interstitial_id)
                    .setInterval(interval)
                    .setPlacementStatus(1)
                    .setLegacyGDPR(false)
                    .build();
        }
    }

    /**
     * Both the light and the dark background color resources are passed, together with the stored
     * dark-theme flag and the renamed native style.
     */
    public void loadNativeAd(boolean placementStatus) {
        if (placementStatus) {
            nativeAd.setAdStatus(Constant.ad_status)
                    .setAdNetwork(Constant.main_ad)
                    .setBackupAdNetwork(Constant.backup_ad)
                    .setAdMobNativeId(Constant.admob_native_unit_id)
                    .setAdManagerNativeId(Constant.ad_manager_native_unit_id)
                    .setFanNativeId(Constant.fan_native_unit_id)
                    .setAppLovinNativeId(Constant.applovin_native_manual_unit_id)
                    .setAppLovinDiscoveryMrecZoneId(Constant.applovin_banner_mrec_zone_id)
                    .setWortiseNativeId(Constant.wortise_native_id)
                    .setPlacementStatus(1)
                    .setDarkTheme(sharedPref.getIsDarkTheme())
                    .setLegacyGDPR(false)
                    .setNativeAdStyle(Constant.native_ad_style)
                    .setNativeAdBackgroundColor(R.color.color_light_native_ad_background, R.color.color_dark_native_ad_background)
                    .build();
        }
    }

    /**
     * Reloads the banner only when ads are on ("1"), the ironsource banner id is not "0", and
     * "ironsource" is either the main or the backup network. In every other case a resume does
     * nothing.
     */
    public void resumeBannerAd(boolean placementStatus) {
        if (Constant.ad_status.equals("1") && !Constant.ironsource_banner_id.equals("0")) {
            if (Constant.main_ad.equals("ironsource") || Constant.backup_ad.equals("ironsource")) {
                loadBannerAd(placementStatus);
            }
        }
    }

    public void showInterstitialAd() {
        // Uses the builder that loadInterstitialAd configured.
        interstitialAd.show();
    }

    public void updateConsentStatus() {
        // Delegates to the GDPR helper created in the constructor.
        gdpr.updateGDPRConsentStatus();
    }

}
