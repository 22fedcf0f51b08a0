/*
 * Shows the category list stored in SharedPref in a staggered grid whose column count comes from
 * the stored category column setting, with a shimmer placeholder while loading. onCreateView
 * inflates the layout, then initView wires the recycler view and pull-to-refresh and starts the
 * first load, and only then does initShimmerView fill the placeholder stub. requestAction drives
 * each load: it shows the shimmer, clears the adapter, waits one second, then passes the stored
 * list to displayData, which either fills the adapter or shows the empty message. Tapping a
 * category opens its detail screen and calls showInterstitialAd and destroyBannerAd on the hosting
 * MainActivity.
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
import com.app.solodroidstreamjson.activities.ActivityCategoryDetail;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.adapters.AdapterCategory;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Category;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentCategory extends Fragment {

    public static final String TAG = "FragmentCategory";

    /**
     * Set in onAttach and used as the Context for SharedPref, the adapter and intents; item clicks
     * cast it to MainActivity, so the host must be a MainActivity or the click handler throws
     * ClassCastException.
     */
    Activity activity;

    View rootView;
    SharedPref sharedPref;
    RecyclerView recyclerView;
    ShimmerFrameLayout lytShimmer;
    SwipeRefreshLayout  swipeRefreshLayout;
    TextView txtNoItem;
    View lytNoItem;
    AdapterCategory adapterCategory;

    public FragmentCategory() {

    }

    /**
     * A null or empty list only shows the empty view; otherwise the adapter gets the list and a
     * fresh click listener, replacing the one set by any earlier call.
     */
    private void displayData(List<Category> categoryList){
        if (categoryList != null && categoryList.size() > 0) {

            adapterCategory.setListData(categoryList);
            adapterCategory.setOnItemClickListener((view, obj, position) -> {
                Intent intent = new Intent(activity, ActivityCategoryDetail.class);
                // The detail screen receives only the category name, under the key
                // "category_name".
                intent.putExtra("category_name", obj.name);
                startActivity(intent);
                ((MainActivity) activity).showInterstitialAd();
                ((MainActivity) activity).destroyBannerAd();
            });

            showNoItemView(false);
        } else {
            showNoItemView(true);
        }
    }

    private void initShimmerView() {
        ViewStub stubGrid = rootView.findViewById(R.id.shimmer_view_category);
        // The stored position picks the placeholder shape to match the grid span set in initView,
        // which is position + 1: 1 gives two columns, 2 gives three, and any other value gives the
        // single-column list.
        if (sharedPref.getCategoryColumnPosition().equals(1)) {
            stubGrid.setLayoutResource(R.layout.shimmer_category_2_columns);
        } else if (sharedPref.getCategoryColumnPosition().equals(2)) {
            stubGrid.setLayoutResource(R.layout.shimmer_category_3_columns);
        } else {
            stubGrid.setLayoutResource(R.layout.shimmer_category_list);
        }
        // A ViewStub can be inflated only once, so this must run once per created view; each
        // onCreateView inflates a new rootView with a new stub.
        stubGrid.inflate();
    }

    private void initView() {

        // initShimmerView reads sharedPref, so onCreateView must call initView first or that read
        // hits a null field.
        sharedPref = new SharedPref(activity);

        recyclerView = rootView.findViewById(R.id.recyclerView);

        lytNoItem = rootView.findViewById(R.id.lyt_no_item);
        txtNoItem = rootView.findViewById(R.id.no_item_message);

        // The span is the stored position plus one, so 0 gives a one-column list and 2 gives three
        // columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(sharedPref.getCategoryColumnPosition() + 1,  StaggeredGridLayoutManager.VERTICAL));

        adapterCategory = new AdapterCategory(activity, new ArrayList<>());
        recyclerView.setAdapter(adapterCategory);

        // Only grid layouts, with a position above zero, get small padding on all four sides; the
        // one-column list keeps none.
        if (sharedPref.getCategoryColumnPosition() > 0) {
            recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small), getResources().getDimensionPixelSize(R.dimen.spacing_small));
        }

        lytShimmer = rootView.findViewById(R.id.shimmer_view_container);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            adapterCategory.resetListData();
            requestAction(true);
        });

        // The first load starts as soon as the view is built, through the delayed path with the
        // shimmer.
        requestAction(true);
    }

    /**
     * With showRefresh true, the shimmer shows, the list is cleared and the stored list is shown
     * one second later. With false, the list is shown and the progress hidden at once. This file
     * only passes true.
     */
    private void requestAction(boolean showRefresh) {
        showNoItemView(false);
        if (showRefresh) {
            swipeProgress(true);
            adapterCategory.resetListData();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The fragment can be detached during the one-second wait; without this check,
                // getString in showNoItemView would throw IllegalStateException.
                if (!isAdded()) return;
                displayData(sharedPref.getCategoryList());
                swipeProgress(false);
            }, 1000);
            return;
        }

        displayData(sharedPref.getCategoryList());
        swipeProgress(false);
    }

    /**
     * The message is set again on every call, whether the empty view is being shown or hidden.
     */
    private void showNoItemView(boolean value) {
        txtNoItem.setText(getString(R.string.msg_no_categories));
        if (value) {
            lytNoItem.setVisibility(View.VISIBLE);
        } else {
            lytNoItem.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding runs at once. Showing is posted to the SwipeRefreshLayout's queue, so it runs after
     * the current pass; because requestAction hides only after a one-second delay, the posted show
     * runs first.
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
        // The cast assumes the fragment is attached to an Activity; the reference is kept for
        // later use as Context and host.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_category, container, false);
        initView();
        initShimmerView();
        return rootView;
    }
}
