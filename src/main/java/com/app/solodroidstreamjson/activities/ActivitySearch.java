/*
 * Runs a case-insensitive substring search over the stored channels, beside a history list. The
 * search action on the keyboard, or a click on a history row, calls searchAction. searchAction
 * records the query through AdapterSearch, filters the channels and feeds the result to
 * AdapterChannel. showHistory switches which of the two lists is visible and hides the no-result
 * view each time. Erasing the field returns to the history list, and the banner ad is paired
 * across onCreate and onDestroy.
 */
package com.app.solodroidstreamjson.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.adapters.AdapterChannel;
import com.app.solodroidstreamjson.adapters.AdapterSearch;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Channel;
import com.app.solodroidstreamjson.utils.AdsManager;
import com.app.solodroidstreamjson.utils.Constant;
import com.app.solodroidstreamjson.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the channels by name. While the field is empty the search history shows instead.
 */
public class ActivitySearch extends AppCompatActivity {

    EditText etSearch;
    RecyclerView recyclerView;
    RecyclerView recyclerViewHistory;
    View lytNoResult;
    AdapterChannel adapterChannel;
    AdapterSearch adapterSearch;
    SharedPref sharedPref;
    AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_search);
        Tools.setupToolbar(this, findViewById(R.id.toolbar), "", true);
        sharedPref = new SharedPref(this);

        recyclerView = findViewById(R.id.recyclerView);
        // The result list starts empty; the adapter that setupChannelList returns is kept so
        // searchAction can replace its data later.
        adapterChannel = Tools.setupChannelList(this, recyclerView, new ArrayList<>());

        recyclerViewHistory = findViewById(R.id.recycler_view_history);
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        adapterSearch = new AdapterSearch(this);
        recyclerViewHistory.setAdapter(adapterSearch);
        lytNoResult = findViewById(R.id.lyt_no_result);

        etSearch = findViewById(R.id.et_search);
        adapterSearch.setOnItemClickListener((view, query, position) -> {
            // setText fires afterTextChanged, but a history entry is never empty, so the history
            // view is not forced back before the search runs.
            etSearch.setText(query);
            searchAction(query);
        });
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only IME_ACTION_SEARCH is consumed; returning false for any other action leaves it
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAction(etSearch.getText().toString());
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Typing does not search live. Results appear only after a search action, and
                // clearing the field back to zero characters brings the history view back.
                if (text.length() == 0) {
                    showHistory(true);
                }
            }
        });
        // Starting state: history visible, result list and no-result view hidden.
        showHistory(true);

        adsManager = new AdsManager(this);
        adsManager.loadBannerAd(Constant.show_banner_ad_search);
    }

    /**
     * Searches the trimmed query; blank input returns early and touches neither the history nor
     * the views. For example, "  News " becomes "News", moves to the top of the history, and
     * matches a channel named "World NEWS 24", because both sides are lowercased before contains.
     */
    private void searchAction(String query) {
        query = query.trim();
        if (query.isEmpty()) {
            return;
        }
        adapterSearch.addSearchHistory(query);
        List<Channel> result = new ArrayList<>();
        List<Channel> channels = sharedPref.getPostList();
        if (channels != null) {
            for (Channel channel : channels) {
                // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
                // channel.name must be non-null here.
                if (channel.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    result.add(channel);
                }
            }
        }
        adapterChannel.setListData(result, result.size());
        // showHistory also hides the no-result view, so the next line, which may show it, has to
        // come after this call.
        showHistory(false);
        lytNoResult.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the two lists is visible at any time.
     */
    private void showHistory(boolean show) {
        recyclerViewHistory.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        lytNoResult.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        adsManager.destroyBannerAd(Constant.show_banner_ad_search);
        super.onDestroy();
    }

}
