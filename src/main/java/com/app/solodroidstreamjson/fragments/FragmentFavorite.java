/*
 * Shows the channels returned by the DAO's getAllFavorite in a staggered grid sized by the stored
 * channel column setting, with a placeholder when there are none. The list is read again from the
 * DAO on every onResume, after the bottom-sheet callback and half a second after each favorite
 * toggle, so changes made here or on other screens appear. Item clicks open the channel detail
 * screen, save the channel id and call the host MainActivity's ad methods.
 */
package com.app.solodroidstreamjson.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.activities.ActivityChannelDetail;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.adapters.AdapterChannel;
import com.app.solodroidstreamjson.databases.dao.AppDatabase;
import com.app.solodroidstreamjson.databases.dao.DAO;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Channel;
import com.app.solodroidstreamjson.utils.Tools;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavorite extends Fragment {

    Activity activity;
    View rootView;
    DAO db;
    RecyclerView recyclerView;
    AdapterChannel adapterChannel;
    Tools tools;
    SharedPref sharedPref;
    private BottomSheetDialog mBottomSheetDialog;

    boolean flag_read_later;

    public FragmentFavorite() {

    }

    /**
     * channels must not be null, since size is read without a check. The adapter is cleared before
     * the new list is set, and an empty list shows the lyt_no_favorite placeholder.
     */
    private void displayData(final List<Channel> channels){
        adapterChannel.resetListData();
        adapterChannel.setListData(channels, channels.size());
        View lyt_no_favorite = rootView.findViewById(R.id.lyt_no_favorite);
        if (channels.size() > 0) {
            lyt_no_favorite.setVisibility(View.GONE);
        } else {
            lyt_no_favorite.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // The span is the stored channel position plus one, the same setting the channel list
        // uses.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(sharedPref.getChannelColumnPosition() + 1,  StaggeredGridLayoutManager.VERTICAL));

        adapterChannel = new AdapterChannel(activity, new ArrayList<>());
        recyclerView.setAdapter(adapterChannel);

        if (sharedPref.getChannelColumnPosition() > 0) {
            recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small));
        }

        adapterChannel.setOnItemClickListener((view, channel, position) -> {
            Intent intent = new Intent(activity, ActivityChannelDetail.class);
            intent.putExtra("EXTRA_OBJC", channel);
            startActivity(intent);
            // The channel id is saved in SharedPref after the detail screen is started.
            sharedPref.savePostId(channel.id);
            ((MainActivity) activity).showInterstitialAd();
            ((MainActivity) activity).destroyBannerAd();
        });

        // The callback given to showBottomSheetDialog reads all favorites again and redisplays
        // them.
        adapterChannel.setOnItemOverflowClickListener((view, channel, position) -> tools.showBottomSheetDialog(activity, activity.findViewById(R.id.parent_view), channel, true, false , () -> displayData(db.getAllFavorite())));

        adapterChannel.setOnItemFavoriteClickListener((holder, view, channel, position) -> {
            Tools.onItemFavoriteClicked(activity, holder, activity.findViewById(R.id.parent_view), db, channel);
            // Half a second after the toggle, favorites are read again from the DAO, so the list
            // reflects the toggle.
            new Handler(Looper.getMainLooper()).postDelayed(() -> displayData(db.getAllFavorite()), 500);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_favorite, container, false);

        // db, tools and sharedPref must be set before initView, which reads sharedPref for the
        // column count and sets up listeners that use db and tools.
        db = AppDatabase.getDb(activity).get();
        tools = new Tools(activity);
        sharedPref = new SharedPref(activity);

        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the DAO, so favorites changed on other screens appear when the
        // user returns.
        displayData(db.getAllFavorite());
    }
}
