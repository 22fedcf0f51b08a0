/*
 * Lists the channels stored in SharedPref under getPostList in a staggered grid sized by the
 * stored channel column setting, with a shimmer placeholder while loading. Each item can open its
 * detail screen, open a bottom-sheet menu through Tools, or toggle its favorite state through the
 * DAO from AppDatabase. onCreateView creates db, sharedPref and tools before initView and
 * initShimmerView, both of which need sharedPref. Loading starts from onResume, not from view
 * creation. The showRefresh field stays true until the first delayed load finishes, so the first
 * resume shows the shimmer and waits one second, and later resumes show the stored list at once;
 * pull-to-refresh always takes the delayed path.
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
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.activities.ActivityChannelDetail;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.adapters.AdapterChannel;
import com.app.solodroidstreamjson.databases.dao.AppDatabase;
import com.app.solodroidstreamjson.databases.dao.DAO;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Apps;
import com.app.solodroidstreamjson.models.Channel;
import com.app.solodroidstreamjson.utils.Tools;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentChannel extends Fragment {

    public static final String TAG = "FragmentPost";

    Activity activity;

    View rootView;
    SharedPref sharedPref;
    RecyclerView recyclerView;
    AdapterChannel adapterChannel;
    ShimmerFrameLayout lytShimmer;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read by onResume to choose between the delayed and the immediate path; cleared only inside
     * the delayed callback, which has to use this.showRefresh because the requestAction parameter
     * has the same name.
     */
    boolean showRefresh = true;
    DAO db;
    Tools tools;
    /**
     * Holds the first entry of the stored apps list, and stays null when that list is null or
     * empty.
     */
    Apps apps;

    public FragmentChannel() {

    }

    private void displayData(List<Channel> channels) {
        if (channels != null && channels.size() > 0) {

            // The adapter receives the list together with its size as a separate argument.
            adapterChannel.setListData(channels, channels.size());
            adapterChannel.setOnItemClickListener((view, channel, position) -> {
                Intent intent = new Intent(activity, ActivityChannelDetail.class);
                // The whole Channel object goes into the intent under "EXTRA_OBJC", so Channel
                // must be Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("EXTRA_OBJC", channel);
                startActivity(intent);
                // The channel id is saved in SharedPref after the detail screen is started.
                sharedPref.savePostId(channel.id);
                ((MainActivity) activity).showInterstitialAd();
                ((MainActivity) activity).destroyBannerAd();
            });
            // The bottom sheet is given the activity's parent_view and an empty callback, so
            // nothing is reloaded here after a menu action.
            adapterChannel.setOnItemOverflowClickListener((view, channel, position) -> tools.showBottomSheetDialog(activity, activity.findViewById(R.id.parent_view), channel, true, false, () -> {
            }));
            // Tools.onItemFavoriteClicked does the favorite toggle, using the view holder, the
            // activity's parent_view and the DAO.
            adapterChannel.setOnItemFavoriteClickListener((holder, view, channel, position) -> Tools.onItemFavoriteClicked(activity, holder, activity.findViewById(R.id.parent_view), db, channel));

            showNoItemView(false);
        } else {
            showNoItemView(true);
        }
    }

    private void initShimmerView() {
        ViewStub stubShimmer = rootView.findViewById(R.id.shimmer_view_post);
        // The same mapping as the grid span: 1 gives two columns, 2 gives three, and any other
        // value gives the list layout.
        if(sharedPref.getChannelColumnPosition().equals(1)){
            stubShimmer.setLayoutResource(R.layout.shimmer_channel_grid2);
        } else if(sharedPref.getChannelColumnPosition().equals(2)){
            stubShimmer.setLayoutResource(R.layout.shimmer_channel_grid3);
        } else {
            stubShimmer.setLayoutResource(R.layout.shimmer_channel_list);
        }
        stubShimmer.inflate();
    }

    private void initView() {

        // Only the first stored app entry is kept.
        List<Apps> appsList = sharedPref.getAppsList();
        if (appsList != null && appsList.size() > 0) {
            apps = appsList.get(0);
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);

        // The span is the stored channel position plus one, so 0 gives a one-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(sharedPref.getChannelColumnPosition() + 1,  StaggeredGridLayoutManager.VERTICAL));

        adapterChannel = new AdapterChannel(activity, new ArrayList<>());
        recyclerView.setAdapter(adapterChannel);

        if (sharedPref.getChannelColumnPosition() > 0) {
            recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small));
        }

        lytShimmer = rootView.findViewById(R.id.shimmer_view_container);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull always clears the adapter and takes the one-second delayed path, even after the
        // first load has set showRefresh to false.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            adapterChannel.resetListData();
            requestAction(true, 1000);
        });
    }

    /**
     * On the delayed path the shimmer shows for load_delay milliseconds, then the list is shown
     * and the field is cleared. The immediate path only calls displayData and leaves the shimmer
     * and the refresh indicator as they are.
     */
    private void requestAction(boolean showRefresh, int load_delay) {
        showNoItemView(false);
        if (showRefresh) {
            swipeProgress(true);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // This stops the delayed callback from touching resources after the fragment is
                // detached, where getString would throw IllegalStateException.
                if (!isAdded()) return;
                displayData(sharedPref.getPostList());
                swipeProgress(false);
                this.showRefresh = false;
            }, load_delay);
            return;
        }

        displayData(sharedPref.getPostList());
    }

    private void showNoItemView(boolean value) {
        // The views are looked up again on every call instead of being kept in fields.
        View lyt_no_item = rootView.findViewById(R.id.lyt_no_item);
        ((TextView) rootView.findViewById(R.id.no_item_message)).setText(getString(R.string.msg_no_posts));
        if (value) {
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding runs at once, and showing is posted to the layout's queue, so with the delay the show
     * runs before the later hide.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
            lytShimmer.setVisibility(View.GONE);
            lytShimmer.stopShimmer();
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(show);
            lytShimmer.setVisibility(View.VISIBLE);
            lytShimmer.startShimmer();
            recyclerView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_home, container, false);

        // The DAO must be set before any favorite click, because the click lambda reads this field
        // when it runs.
        db = AppDatabase.getDb(activity).get();
        sharedPref = new SharedPref(activity);
        tools = new Tools(activity);

        initView();
        initShimmerView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list: only the first resume, before any delayed load has
        // finished, shows the one-second shimmer.
        requestAction(showRefresh, 1000);
    }
}
