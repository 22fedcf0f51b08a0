/*
 * Shows a three-column grid of other apps, read once from SharedPref while the view is created.
 * Tapping an entry sends an ACTION_VIEW intent for its url, so the system chooses which app opens
 * it. There is no refresh and no loading placeholder.
 */
package com.app.solodroidstreamjson.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.adapters.AdapterMoreApps;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.MoreApps;

import java.util.ArrayList;
import java.util.List;

public class FragmentMoreApps extends Fragment {

    public static final String TAG = "FragmentMoreApps";

    Activity activity;

    View rootView;
    SharedPref sharedPref;
    RecyclerView recyclerView;
    AdapterMoreApps adapterMoreApps;

    public FragmentMoreApps() {

    }

    /**
     * A null or empty list only shows the no-more-apps message; otherwise the adapter gets the
     * list and a click listener.
     */
    private void displayData(List<MoreApps> listMoreApps){
        if (listMoreApps != null && listMoreApps.size() > 0) {

            adapterMoreApps.setListData(listMoreApps);
            adapterMoreApps.setOnItemClickListener((view, obj, position) -> {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Uri.parse does not check the url; it only wraps the stored string for the
                // intent.
                i.setData(Uri.parse(obj.url));
                startActivity(i);
            });

            showNoItemView(false);
        } else {
            showNoItemView(true);
        }
    }

    private void initView() {
        sharedPref = new SharedPref(activity);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The column count is fixed at three and does not depend on any stored column setting.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,  StaggeredGridLayoutManager.VERTICAL));

        adapterMoreApps = new AdapterMoreApps(activity, new ArrayList<>());
        recyclerView.setAdapter(adapterMoreApps);

        // The list is read once when the view is built and is not read again on resume.
        displayData(sharedPref.getMoreAppsList());
    }

    private void showNoItemView(boolean value) {
        // Both views are looked up again on every call, and the message text is set each time.
        View lyt_no_item = rootView.findViewById(R.id.lyt_no_item);
        ((TextView) rootView.findViewById(R.id.no_item_message)).setText(getString(R.string.msg_no_more_apps));
        if (value) {
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView needs rootView, so the layout must be inflated before it is called.
        rootView =  inflater.inflate(R.layout.fragment_more_apps, container, false);
        initView();
        return rootView;
    }
}
