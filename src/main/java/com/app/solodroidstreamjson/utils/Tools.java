/*
 * Shared UI helpers used by the activities and list screens. Theme and bar colours come from
 * SharedPref's dark-theme flag, read on every call. Favorites have a single path, toggleFavorite,
 * used by both a row's heart button and the bottom sheet, so both give the same DAO change and
 * Snackbar. The channel column choice lives in SharedPref as a row index from 0 to 2, set by
 * changeChannelViewType, and setupChannelList turns it into index plus one grid columns.
 */
package com.app.solodroidstreamjson.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.activities.ActivityChannelDetail;
import com.app.solodroidstreamjson.activities.ActivityWebView;
import com.app.solodroidstreamjson.adapters.AdapterChannel;
import com.app.solodroidstreamjson.adapters.AdapterViewType;
import com.app.solodroidstreamjson.databases.dao.AppDatabase;
import com.app.solodroidstreamjson.databases.dao.DAO;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Channel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Tools {

    Activity activity;

    /**
     * Called after an action in the bottom sheet so the caller can refresh, as the favorites page
     * reloads in ChannelTest; setupChannelList passes one that does nothing.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    public Tools(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before setContentView.
     */
    public static void getTheme(Activity activity) {
        activity.setTheme(new SharedPref(activity).getIsDarkTheme() ? R.style.AppDarkTheme : R.style.AppTheme);
    }

    public static void setNavigation(Activity activity) {
        boolean isDarkTheme = new SharedPref(activity).getIsDarkTheme();
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, isDarkTheme ? R.color.color_dark_status_bar : R.color.color_light_status_bar));
        window.setNavigationBarColor(ContextCompat.getColor(activity, isDarkTheme ? R.color.color_dark_bottom_navigation : R.color.color_light_bottom_navigation));
    }

    /**
     * Bars take the exit dialog's overlay colour while it shows; setNavigation restores them.
     */
    public static void dialogStatusBarNavigationColor(Activity activity, boolean isDarkTheme) {
        int color = ContextCompat.getColor(activity, isDarkTheme ? R.color.color_dialog_background_dark_overlay : R.color.color_dialog_background_light);
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().setNavigationBarColor(color);
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title, boolean backButton) {
        // The toolbar must be installed as the action bar before getSupportActionBar returns it.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(backButton);
        }
        // The arrow goes through onBackPressed, so each activity's own back handling applies.
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }

    /**
     * The channel twin of MainActivity.changeCategoryViewType: AdapterViewType records the row
     * chosen in Constant.selectedCategoryPosition, and OK stores a changed choice and recreates
     * the activity.
     */
    public static void changeChannelViewType(Activity activity) {
        SharedPref sharedPref = new SharedPref(activity);
        // The dialog can't be cancelled, so only OK or Cancel closes it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setView(R.layout.dialog_view_type)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, (dialogInterface, id) -> {
                    // A changed row is saved and the activity recreated, so its lists rebuild with
                    // the new column count; e.g. stored 0 and chosen 2 saves 2 and gives three
                    // columns. An unchanged row skips both steps, which keeps the activity alive.
                    if (sharedPref.getChannelColumnPosition() != Constant.selectedCategoryPosition) {
                        sharedPref.setChannelColumnPosition(Constant.selectedCategoryPosition);
                        activity.recreate();
                    }
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel, (dialogInterface, id) -> dialogInterface.dismiss()).show();

        // Views in the custom layout exist only once show() has run, which is why the builder
        // chain ends with it before these lookups.
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(activity.getString(R.string.title_settings_channel_view_type));

        RecyclerView recycler_view_type = dialog.findViewById(R.id.recycler_view_type);
        recycler_view_type.setLayoutManager(new LinearLayoutManager(activity));
        // Row order defines the stored value: 0 is list, 1 is two columns, 2 is three columns.
        AdapterViewType adapterViewType = new AdapterViewType(activity, Arrays.asList(
                activity.getString(R.string.category_view_type_list),
                activity.getString(R.string.category_view_type_grid2),
                activity.getString(R.string.category_view_type_grid3)));
        recycler_view_type.setAdapter(adapterViewType);
        // Deferred to a later message so the RecyclerView has laid out its rows. Clicking the
        // stored row marks it and sets the shared position to it, so OK without a tap changes
        // nothing. requireNonNull throws if that row isn't laid out by then.
        recycler_view_type.postDelayed(() -> Objects.requireNonNull(recycler_view_type.findViewHolderForAdapterPosition(sharedPref.getChannelColumnPosition())).itemView.performClick(), 0);
    }

    /**
     * Adds the channel to the favorites, or removes it when it is one already, and returns whether
     * it is a favorite now.
     */
    private static boolean toggleFavorite(Activity activity, View parentView, DAO db, Channel channel) {
        // True when the DAO has no row for this id, meaning the channel is about to be added;
        // despite its name, it holds the state after the toggle, not before.
        boolean isFavorite = db.getFavorite(channel.id) == null;
        if (isFavorite) {
            db.insertFavorite(channel);
        } else {
            db.deleteFavorite(channel);
        }
        // The message is anchored to parentView, which each caller passes from its own layout.
        Snackbar.make(parentView, activity.getString(isFavorite ? R.string.msg_favorite_added : R.string.msg_favorite_removed), Snackbar.LENGTH_SHORT).show();
        return isFavorite;
    }

    public static void onItemFavoriteClicked(Activity activity, AdapterChannel.ViewHolder holder, View parentView, DAO db, Channel channel) {
        // Updates only this row's icon from the returned state, without reloading the list.
        holder.setFavorite(toggleFavorite(activity, parentView, db, channel));
    }

    /**
     * Both callers pass showFavorite true and hideShare false: the sheet offers the favorite
     * toggle and share. onComplete runs after either action.
     */
    public void showBottomSheetDialog(Activity activity, View parentView, Channel channel, boolean showFavorite, boolean hideShare, OnCompleteListener onComplete) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        // One DAO serves the sheet's whole lifetime: it picks the label now and toggles on tap.
        DAO db = AppDatabase.getDb(activity).get();

        ((TextView) view.findViewById(R.id.txt_channel_name)).setText(channel.name);
        TextView btnFavorite = view.findViewById(R.id.btn_favorite);
        // The label reflects the state when the sheet opens, so an existing favorite reads as
        // remove.
        btnFavorite.setText(db.getFavorite(channel.id) == null ? R.string.favorite_add : R.string.favorite_remove);
        btnFavorite.setVisibility(showFavorite ? View.VISIBLE : View.GONE);
        // Toggle, close, then notify, so a caller that reloads in onComplete reads the updated
        // favorites.
        btnFavorite.setOnClickListener(v -> {
            toggleFavorite(activity, parentView, db, channel);
            dialog.dismiss();
            onComplete.onComplete();
        });

        View btnShare = view.findViewById(R.id.btn_share);
        btnShare.setVisibility(hideShare ? View.GONE : View.VISIBLE);
        btnShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, channel.name);
            // The shared text is the name, a newline, then the stream url.
            intent.putExtra(Intent.EXTRA_TEXT, channel.name + "\n" + channel.url);
            intent.setType("text/plain");
            activity.startActivity(intent);
            dialog.dismiss();
            onComplete.onComplete();
        });
        dialog.show();
    }

    /**
     * Lists channels as the Home page does, for the other screens that list them: the stored
     * column count, and the same item actions (open the channel, the bottom sheet, the favorite
     * toggle). Their layouts hold a parent_view too.
     */
    public static AdapterChannel setupChannelList(Activity activity, RecyclerView recyclerView, List<Channel> channels) {
        // Stored index plus one gives the spans: 0 makes a single-column list, and 2 makes three
        // columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(new SharedPref(activity).getChannelColumnPosition() + 1, StaggeredGridLayoutManager.VERTICAL));
        AdapterChannel adapterChannel = new AdapterChannel(activity, channels);
        recyclerView.setAdapter(adapterChannel);
        DAO db = AppDatabase.getDb(activity).get();
        // The whole channel travels as a Serializable extra, and its id is saved as the post id
        // after the screen is started.
        adapterChannel.setOnItemClickListener((view, channel, position) -> {
            Intent intent = new Intent(activity, ActivityChannelDetail.class);
            intent.putExtra("EXTRA_OBJC", channel);
            activity.startActivity(intent);
            new SharedPref(activity).savePostId(channel.id);
        });
        // parent_view is looked up at tap time in whichever activity called this. The empty
        // onComplete leaves the list as it is, since the listed channels are the same after a
        // toggle.
        adapterChannel.setOnItemOverflowClickListener((view, channel, position) -> new Tools(activity).showBottomSheetDialog(activity, activity.findViewById(R.id.parent_view), channel, true, false, () -> {
        }));
        // The DAO is fetched once per list and reused by every heart tap.
        adapterChannel.setOnItemFavoriteClickListener((holder, view, channel, position) -> onItemFavoriteClicked(activity, holder, activity.findViewById(R.id.parent_view), db, channel));
        return adapterChannel;
    }

    /**
     * Colours the exit dialog's native ad container for the theme; the ad SDK fills it.
     */
    public static void setNativeAdStyle(Activity activity, LinearLayout nativeAdView) {
        boolean isDarkTheme = new SharedPref(activity).getIsDarkTheme();
        nativeAdView.setBackgroundColor(ContextCompat.getColor(activity, isDarkTheme ? R.color.color_dark_native_ad_background : R.color.color_light_native_ad_background));
    }

    public static void openWebPage(Activity activity, String title, String url) {
        // Opens the in-app web view with title and url extras, the same pair a notification with a
        // web address leads to in MainActivityTest.
        Intent intent = new Intent(activity, ActivityWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

}
