/*
 * Builds a list of the stored channels that belong to one category. onCreate reads the category
 * name from the launching intent and keeps each channel whose category equals it exactly. It then
 * hands that subset to Tools.setupChannelList. A banner ad is loaded during creation and destroyed
 * in onDestroy with the same Constant flag, so the two calls stay paired.
 */
package com.app.solodroidstreamjson.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Channel;
import com.app.solodroidstreamjson.utils.AdsManager;
import com.app.solodroidstreamjson.utils.Constant;
import com.app.solodroidstreamjson.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the channels of the category named in "category_name", with the Home page's item actions.
 */
public class ActivityCategoryDetail extends AppCompatActivity {

    AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_category_detail);
        String categoryName = getIntent().getStringExtra("category_name");
        Tools.setupToolbar(this, findViewById(R.id.toolbar), categoryName, true);

        List<Channel> channels = new ArrayList<>();
        List<Channel> allChannels = new SharedPref(this).getPostList();
        // getPostList returns null when the channels key was never stored; the screen then shows
        // an empty list instead of failing.
        if (allChannels != null) {
            for (Channel channel : allChannels) {
                // equals is called on the extra, so "category_name" must be present. The match is
                // exact and case-sensitive, and a channel with a null category never matches.
                if (categoryName.equals(channel.category)) {
                    channels.add(channel);
                }
            }
        }

        Tools.setupChannelList(this, findViewById(R.id.recyclerView), channels);

        adsManager = new AdsManager(this);
        adsManager.loadBannerAd(Constant.show_banner_ad_category_details);
    }

    @Override
    public void onDestroy() {
        adsManager.destroyBannerAd(Constant.show_banner_ad_category_details);
        super.onDestroy();
    }

}
