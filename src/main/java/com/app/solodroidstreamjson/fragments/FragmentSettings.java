/*
 * Builds the settings screen: after attaching to its host activity it inflates the layout, loads
 * preferences and the first stored app-config entry, then wires every row in initView. The theme
 * and landscape rows read and write SharedPref, and a theme change relaunches MainActivity in a
 * cleared task. The cache rows measure and delete the internal and external cache directories. The
 * remaining rows open system notification settings, the store page, a share sheet, the privacy
 * page or an about dialog. The activity and sharedPref fields must be set before initView runs,
 * and onAttach and onCreateView set them in that order.
 */
package com.app.solodroidstreamjson.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.adapters.AdapterSearch;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Apps;
import com.app.solodroidstreamjson.utils.Tools;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class FragmentSettings extends Fragment {

    private static final String TAG = "Settings";
    Activity activity;
    View rootView;
    /**
     * First entry of the stored app-config list, or null when that list is missing or empty; the
     * privacy row does nothing while it is null.
     */
    Apps apps;
    List<Apps> appsList;
    MaterialSwitch switchLandscape;
    RelativeLayout btnSwitchLandscape;
    MaterialSwitch switchTheme;
    RelativeLayout btnSwitchTheme;
    SharedPref sharedPref;
    /**
     * Looked up in initView before initializeCache or clearCache write to it, so neither may run
     * earlier.
     */
    TextView txt_cache_size;

    /**
     * Removes both cache directories and then writes the fixed "0 Bytes" text instead of measuring
     * again; that is the same text readableFileSize returns for zero.
     */
    private void clearCache() {
        FileUtils.deleteQuietly(activity.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable, and
        // deleteQuietly returns false for null instead of throwing.
        FileUtils.deleteQuietly(activity.getExternalCacheDir());
        txt_cache_size.setText(getString(R.string.sub_settings_clear_cache_start) + " " + "0 Bytes" + " " + getString(R.string.sub_settings_clear_cache_end));
        Snackbar.make(activity.findViewById(android.R.id.content), getString(R.string.msg_cache_cleared), Snackbar.LENGTH_SHORT).show();
    }

    private void initView() {

        switchTheme = rootView.findViewById(R.id.switch_theme);
        switchTheme.setChecked(sharedPref.getIsDarkTheme());
        // Stores the new theme flag, then relaunches MainActivity 250 ms later; NEW_TASK together
        // with CLEAR_TASK finishes the current task's activities, so the whole stack is rebuilt
        // with the stored theme.
        switchTheme.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPref.setIsDarkTheme(isChecked);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }, 250);
        });

        btnSwitchTheme = rootView.findViewById(R.id.btn_switch_theme);
        // Clicking the row flips the switch. Because setChecked fires the switch's change listener
        // whenever the state changes, that listener also stores the flag and schedules the
        // relaunch.
        btnSwitchTheme.setOnClickListener(view -> {
            if (switchTheme.isChecked()) {
                sharedPref.setIsDarkTheme(false);
                switchTheme.setChecked(false);
            } else {
                sharedPref.setIsDarkTheme(true);
                switchTheme.setChecked(true);
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }, 250);
        });

        switchLandscape = rootView.findViewById(R.id.switch_landscape);
        switchLandscape.setChecked(sharedPref.getIsLandscapeMode());
        // Only stores the flag; nothing is restarted here, so the flag is read whenever other code
        // next checks it.
        switchLandscape.setOnCheckedChangeListener((buttonView, isChecked) -> sharedPref.setIsLandscape(isChecked));

        btnSwitchLandscape = rootView.findViewById(R.id.btn_switch_landscape);
        // setChecked fires the listener above as well, so the landscape flag is written twice with
        // the same value.
        btnSwitchLandscape.setOnClickListener(view -> {
            if (switchLandscape.isChecked()) {
                sharedPref.setIsLandscape(false);
                switchLandscape.setChecked(false);
            } else {
                sharedPref.setIsLandscape(true);
                switchLandscape.setChecked(true);
            }
        });

        View btnNotification = rootView.findViewById(R.id.btn_notification);
        btnNotification.setOnClickListener(view -> {
            Intent intent = new Intent();
            // On API 26 and later the package goes in EXTRA_APP_PACKAGE; older releases read the
            // "app_package" and "app_uid" extras instead, so both are sent there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, "com.nsdrjzbn.sptvcdv");
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra("app_package", "com.nsdrjzbn.sptvcdv")
                        .putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            startActivity(intent);
        });

        txt_cache_size = rootView.findViewById(R.id.txt_cache_size);
        // Computes the size label right after the label view is found.
        initializeCache();
        View btnClearCache = rootView.findViewById(R.id.btn_clear_cache);
        btnClearCache.setOnClickListener(view -> clearCache());

        View btnClearSearchHistory = rootView.findViewById(R.id.btn_clear_search_history);
        btnClearSearchHistory.setOnClickListener(view -> {
            AdapterSearch adapterSearch = new AdapterSearch(activity);
            // The item count of a newly built AdapterSearch decides which message is shown:
            // "cleared" when there were entries, "empty" otherwise.
            if (adapterSearch.getItemCount() > 0) {
                adapterSearch.clearSearchHistory();
                new Handler().postDelayed(() -> {
                    // The isAdded check matters because getString throws once the fragment is
                    // detached, and the user can leave the screen during the 200 ms delay.
                    if (isAdded()) Snackbar.make(activity.findViewById(android.R.id.content), getString(R.string.msg_search_history_cleared), Snackbar.LENGTH_SHORT).show();
                }, 200);
            } else {
                Snackbar.make(activity.findViewById(android.R.id.content), getString(R.string.msg_search_history_empty), Snackbar.LENGTH_SHORT).show();
            }
        });

        View btnPrivacyPolicy = rootView.findViewById(R.id.btn_privacy_policy);
        btnPrivacyPolicy.setOnClickListener(view -> {
            if (apps != null) Tools.openWebPage(activity, getString(R.string.title_settings_privacy), apps.privacy_policy_url);
        });

        View btnRate = rootView.findViewById(R.id.btn_rate);
        btnRate.setOnClickListener(view -> {
            final String appPackageName = "com.nsdrjzbn.sptvcdv";
            // Opens the store listing page built from the hard-coded package string with
            // ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        });


        View btnShare = rootView.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            final String appPackageName = "com.nsdrjzbn.sptvcdv";
            // The share text is the app_share string, a newline, then the same store link used by
            // the rate row.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share) + "\n" + "https://play.google.com/store/apps/details?id=" + appPackageName);
            intent.setType("text/plain");
            startActivity(intent);
        });

        View btnAbout = rootView.findViewById(R.id.btn_about);
        btnAbout.setOnClickListener(view -> showAboutDialog());

    }

    /**
     * Adds up both cache directories; getDirSize returns 0 for a null directory, so a missing
     * external cache adds nothing.
     */
    private void initializeCache() {
        long dataCache = getDirSize(activity.getCacheDir());
        dataCache = dataCache + getDirSize(activity.getExternalCacheDir());
        txt_cache_size.setText(getString(R.string.sub_settings_clear_cache_start) + " " + readableFileSize(dataCache) + " " + getString(R.string.sub_settings_clear_cache_end));
    }

    /**
     * Picks the unit from the base-1024 logarithm and formats with at most one decimal. Example:
     * 1536 gives log10(1536)/log10(1024) ≈ 1.06, truncated to 1, and 1536/1024 = 1.5 gives "1.5
     * KB". A value of 1000 stays in group 0 and gives "1,000 Bytes".
     */
    public static String readableFileSize(long size) {
        // Handles zero and negatives before the logarithm, which is undefined for them.
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        double result = size / Math.pow(1024, digitGroups);
        return df.format(result) + " " + units[digitGroups];
    }

    private void showAboutDialog() {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);
        alertDialogBuilder.setView(R.layout.dialog_about);
        alertDialogBuilder.setCancelable(false).setPositiveButton(R.string.dialog_ok, (dialogInterface, which) -> dialogInterface.dismiss());
        // The dialog's views exist only after show(), so the version text is looked up afterwards.
        Dialog dialog = alertDialogBuilder.show();

        TextView textVersion = dialog.findViewById(R.id.txt_app_version);
        textVersion.setText(getString(R.string.msg_about_version) + " 2 (2.2.0)");
    }

    /**
     * Walks the tree recursively, adding file lengths and descending into subdirectories. A null
     * directory, or a listFiles result of null (not a directory, or an I/O error), counts as 0.
     */
    public long getDirSize(File dir) {
        long size = 0;
        if (dir == null) return size;
        File[] files = dir.listFiles();
        if (files == null) return size;
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; every later call that uses activity relies on
        // this cast.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Created before initView, which reads the theme and landscape flags from it.
        sharedPref = new SharedPref(activity);

        appsList = sharedPref.getAppsList();
        // Only the first entry is used; when the list is null or empty, apps stays null.
        if (appsList != null && appsList.size() > 0) {
            apps = appsList.get(0);
        }

        initView();
        return rootView;
    }

}
