/*
 * Displays one channel and plays its stream. onCreate can lock the orientation and then inflates
 * the layout. It reads the Channel from the intent's serializable extra and fills the toolbar and
 * three text views from it. The stream url goes to a VideoView that has a media controller, and
 * playback starts once the player reports it is prepared. The banner ad's load in onCreate and
 * destroy in onDestroy use the same Constant flag.
 */
package com.app.solodroidstreamjson.activities;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Channel;
import com.app.solodroidstreamjson.utils.AdsManager;
import com.app.solodroidstreamjson.utils.Constant;
import com.app.solodroidstreamjson.utils.Tools;

/**
 * Shows the channel passed in "EXTRA_OBJC" and plays its stream url.
 */
public class ActivityChannelDetail extends AppCompatActivity {

    Channel channel;
    VideoView videoView;
    AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        // The landscape setting is stored by FragmentSettings and honoured here.
        if (new SharedPref(this).getIsLandscapeMode()) {
            // SENSOR_LANDSCAPE lets the sensor pick either landscape direction but never portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(R.layout.activity_channel_detail);
        // The extra must hold a Channel; if it is missing, the value is null and the next line's
        // channel.name access throws.
        channel = (Channel) getIntent().getSerializableExtra("EXTRA_OBJC");
        Tools.setupToolbar(this, findViewById(R.id.toolbar), channel.name, true);
        ((TextView) findViewById(R.id.channel_name)).setText(channel.name);
        ((TextView) findViewById(R.id.channel_category)).setText(channel.category);
        ((TextView) findViewById(R.id.channel_description)).setText(channel.description);

        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse does no validation, so an empty or malformed url only shows up when the player
        // tries to open it.
        videoView.setVideoURI(Uri.parse(channel.url));
        // Playback begins as soon as the stream is prepared, without a tap from the user.
        videoView.setOnPreparedListener(mediaPlayer -> videoView.start());

        adsManager = new AdsManager(this);
        adsManager.loadBannerAd(Constant.show_banner_ad_channel_details);
    }

    @Override
    public void onDestroy() {
        adsManager.destroyBannerAd(Constant.show_banner_ad_channel_details);
        super.onDestroy();
    }

}
