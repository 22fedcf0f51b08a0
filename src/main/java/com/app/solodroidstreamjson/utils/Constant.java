/*
 * Process-wide settings held in mutable static fields with no locking or persistence, so they last
 * only as long as the process, and tests must reset what they change. The first block mirrors Ads
 * field for field and is overwritten when the data loads. The last three fields carry UI state
 * between screens rather than configuration.
 */
package com.app.solodroidstreamjson.utils;

/**
 * App-wide settings. The ad fields are overwritten from the data's ad config by AdsManager; their
 * defaults keep ads off when the data has none.
 */
public class Constant {

    /**
     * Ads default to off, with status "0", every id "0" and every show_ flag false, so nothing is
     * requested before the data loads.
     */
    public static String ad_status = "0";
    public static String main_ad = "admob";
    public static String backup_ad = "none";
    public static String admob_banner_unit_id = "0";
    public static String admob_interstitial_unit_id = "0";
    public static String admob_native_unit_id = "0";
    public static String admob_app_open_unit_id = "0";
    public static String ad_manager_banner_unit_id = "0";
    public static String ad_manager_interstitial_unit_id = "0";
    public static String ad_manager_native_unit_id = "0";
    public static String ad_manager_app_open_unit_id = "0";
    public static String fan_banner_unit_id = "0";
    public static String fan_interstitial_unit_id = "0";
    public static String fan_native_unit_id = "0";
    public static String startapp_app_id = "0";
    public static String unity_game_id = "0";
    public static String unity_banner_placement_id = "0";
    public static String unity_interstitial_placement_id = "0";
    public static String applovin_banner_unit_id = "0";
    public static String applovin_interstitial_unit_id = "0";
    public static String applovin_native_manual_unit_id = "0";
    public static String applovin_open_ad_unit_id = "0";
    public static String applovin_banner_zone_id = "0";
    public static String applovin_banner_mrec_zone_id = "0";
    public static String applovin_interstitial_zone_id = "0";
    public static String ironsource_app_key = "0";
    public static String ironsource_banner_id = "0";
    public static String ironsource_interstitial_id = "0";
    public static String wortise_app_id = "0";
    public static String wortise_app_open_id = "0";
    public static String wortise_banner_id = "0";
    public static String wortise_interstitial_id = "0";
    public static String wortise_native_id = "0";
    /**
     * The default of 3 is also the value MainActivityTest reads after the data loads.
     */
    public static int interstitial_ad_interval = 3;
    public static int native_ad_index_list = 0;
    public static int native_ad_index_grid2 = 0;
    public static int native_ad_index_grid3 = 0;
    public static int native_ad_interval_list = 0;
    public static int native_ad_interval_grid2 = 0;
    public static int native_ad_interval_grid3 = 0;
    /**
     * Replaced by "news" when the bundled data loads.
     */
    public static String native_ad_style = "default";
    public static String native_ad_channel_details_position = "0";
    public static boolean show_banner_ad_home = false;
    public static boolean show_banner_ad_channel_details = false;
    public static boolean show_banner_ad_category_details = false;
    public static boolean show_banner_ad_search = false;
    public static boolean show_interstitial_ad_channel_list = false;
    public static boolean show_interstitial_ad_channel_details = false;
    public static boolean show_native_ad_channel_list = false;
    public static boolean show_native_ad_channel_details = false;
    public static boolean show_native_ad_exit_dialog = false;
    public static boolean show_open_ad_on_app_start = false;
    public static boolean show_open_ad_on_app_resume = false;

    /**
     * Read when MainActivity starts: true makes it show the RtlViewPager and hide the plain pager,
     * so it has to be set before launch.
     */
    public static boolean rtlMode = false;
    /**
     * Despite the name, both view type dialogs use it: AdapterViewType writes the tapped row here,
     * and each OK handler compares it with its own stored position.
     */
    public static int selectedCategoryPosition = 0;
    public static boolean isAppOpen = false;

}
