/*
 * Robolectric tests of the More Options screen. Each test opens ActivityMoreOptions, mostly
 * through open() or by following MainActivity's button, clicks one control, and checks what that
 * control left behind: a preference stored in SharedPref, a queued intent, the latest dialog, or a
 * label's text. Robolectric only queues the activities a screen starts, so a test takes the intent
 * with startedOf and launches it itself to go on. setData runs before the screen opens, so the
 * screen reads the replaced section. The expected counts, links and texts are those of the app's
 * stored data and build.
 */
package com.app.solodroidstreamjson;

import static com.app.solodroidstreamjson.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.solodroidstreamjson.activities.ActivityMoreOptions;
import com.app.solodroidstreamjson.activities.ActivityWebView;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.fragments.FragmentMoreApps;
import com.app.solodroidstreamjson.fragments.FragmentSettings;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Robolectric gives each test a new application with empty preferences, so a setting switched or
 * data replaced in one test does not reach the next.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreOptionsTest {

    /**
     * SharedPref built on this application reads the same preferences the activity writes, which
     * is how the switch tests check their results.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Launches with a direct intent and skips MainActivity. launch has already idled two seconds
     * of looper time, so the screen's delayed work has run.
     */
    private ActivityMoreOptions open() {
        return launch(ActivityMoreOptions.class, new Intent(context, ActivityMoreOptions.class));
    }

    @Test
    public void moreOptionsReachesSettingsAndMoreApps() {
        MainActivity main = launchMain();
        // The click only queues the intent, because Robolectric starts nothing. The next line
        // takes that intent from MainActivity's queue and launches it.
        main.findViewById(R.id.btn_more_options).performClick();
        ActivityMoreOptions activity = launch(ActivityMoreOptions.class, startedOf(main, ActivityMoreOptions.class));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Settings", tabs.getTabAt(0).getText().toString());
        assertNotNull(page(activity, FragmentSettings.class).findViewById(R.id.btn_about));
        // Selecting tab 1 moves the pager, and the idle lets the page change and the list fill
        // before the checks.
        tabs.getTabAt(1).select();
        idle(500);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView apps = list(page(activity, FragmentMoreApps.class));
        // There are two entries in the stored more_apps section; row 1 is the second one, whose
        // link is checked below.
        assertEquals(2, apps.getAdapter().getItemCount());
        row(apps, 1).performClick();
        // The row opens its link as an implicit ACTION_VIEW intent with no component, which
        // startedOf would skip, so the queue is read directly.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.news", view.getDataString());
    }

    @Test
    public void noMoreAppsShowsTheEmptyMessage() {
        // An empty array replaces the more_apps section before launch, so page 1 has no rows and
        // shows its empty layout.
        setData("more_apps", "[]");
        ActivityMoreOptions activity = open();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle(500);
        View apps = page(activity, FragmentMoreApps.class);
        assertEquals(View.VISIBLE, apps.findViewById(R.id.lyt_no_item).getVisibility());
        assertEquals("No more apps found", ((TextView) apps.findViewById(R.id.no_item_message)).getText().toString());
    }

    @Test
    public void themeSwitchStoresDarkAndRestartsInIt() {
        ActivityMoreOptions activity = open();
        // The idle gives any posted restart time to run before the queue is read.
        activity.findViewById(R.id.switch_theme).performClick();
        idle(500);
        assertTrue(new SharedPref(context).getIsDarkTheme());
        Intent restart = startedOf(activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK means the activities of the old task are cleared when
        // MainActivity starts again.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        TypedValue light = new TypedValue();
        // Launching from the restart intent applies the stored theme. Under a dark theme,
        // isLightTheme resolves to data 0, which is false.
        launch(MainActivity.class, restart).getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
    }

    @Test
    public void landscapeSwitchStoresTheSetting() {
        open().findViewById(R.id.btn_switch_landscape).performClick();
        assertTrue(new SharedPref(context).getIsLandscapeMode());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        // Writes 2048 zero bytes before the screen opens, so the size shown at start counts them:
        // 2048 / 1024 gives the 2 KB label.
        Files.write(new File(context.getCacheDir(), "stream.ts").toPath(), new byte[2048]);
        ActivityMoreOptions activity = open();
        TextView size = activity.findViewById(R.id.txt_cache_size);
        assertEquals("Cache size: 2 KB in use", size.getText().toString());
        // The click deletes the file and refreshes the same label at once, with no idle, to 0
        // Bytes.
        activity.findViewById(R.id.btn_clear_cache).performClick();
        assertFalse(new File(context.getCacheDir(), "stream.ts").exists());
        assertEquals("Cache size: 0 Bytes in use", size.getText().toString());
    }

    @Test
    public void privacyPolicyOpensTheWebPage() {
        ActivityMoreOptions activity = open();
        activity.findViewById(R.id.btn_privacy_policy).performClick();
        ActivityWebView web = launch(ActivityWebView.class, startedOf(activity, ActivityWebView.class));
        assertEquals("Privacy Policy", web.getSupportActionBar().getTitle());
        assertEquals("https://example.com/privacy-policy", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyWithNoAppsEntryOpensNothing() {
        // With the apps section replaced by an empty array, the click must queue no
        // ActivityWebView intent, so startedOf returns null.
        setData("apps", "[]");
        ActivityMoreOptions activity = open();
        activity.findViewById(R.id.btn_privacy_policy).performClick();
        assertNull(startedOf(activity, ActivityWebView.class));
    }

    @Test
    public void aboutShowsTheVersion() {
        open().findViewById(R.id.btn_about).performClick();
        // ShadowDialog returns the latest dialog shown, which here is the one the About click
        // opened.
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.txt_app_version);
        assertEquals("Version 2 (2.2.0)", version.getText().toString());
    }
}
