/*
 * Robolectric checks of MainActivity over the bundled data. They cover the Home list; page
 * switching by tabs, swipes and back on both the plain and the mirrored pager; the exit dialog and
 * its double-back replacement; notification links; the launch counter behind the in-app review;
 * license protection; and copying the ad config into Constant. Several tests change static
 * Constant state or the data, so these must be set before launching.
 */
package com.app.solodroidstreamjson;

import static com.app.solodroidstreamjson.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.solodroidstreamjson.activities.ActivityWebView;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.fragments.FragmentChannel;
import com.app.solodroidstreamjson.fragments.FragmentFavorite;
import com.app.solodroidstreamjson.utils.Constant;
import com.app.solodroidstreamjson.utils.RtlViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetRtlMode() {
        // Constant's statics outlive a test in the same process, so the RTL test would otherwise
        // leak into later ones.
        Constant.rtlMode = false;
    }

    @Test
    public void startListsTheBundledChannelsOnHome() {
        MainActivity activity = launchMain();
        // The Home page's title is the app name.
        assertEquals("Stream TV", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(6, list(page(activity, FragmentChannel.class)).getAdapter().getItemCount());
        assertTrue(shows(page(activity, FragmentChannel.class), "World News 24"));
    }

    /**
     * Has no assertion: it fails only if a page's delayed load throws after the activity is
     * destroyed.
     */
    @Test
    public void leavingWithinASecondOfTheStartLoadsNothingLate() {
        // Frames wait for the clock, so the pages' delayed loads are still due when the user leaves.
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Well under the pages' delay, so their loads are still pending.
        idle(100);
        controller.get().finish();
        controller.pause().stop().destroy();
        // Runs the clock past every pending load.
        idle(2000);
    }

    /** Tabs and back move the pager; title and view type buttons follow the page. */
    private void switchPages(MainActivity activity, ViewPager pager) {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        TextView title = activity.findViewById(R.id.toolbar_title);
        navigation.setSelectedItemId(R.id.navigation_category);
        idle(500);
        // The Category tab is page 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Category", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_channel_view_type).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_category_view_type).getVisibility());
        assertTrue(navigation.getMenu().findItem(R.id.navigation_category).isChecked());
        // Moving the pager directly must update the title and buttons just as a tab does.
        pager.setCurrentItem(2);
        idle(500);
        assertEquals("Favorite", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_category_view_type).getVisibility());
        // Back on any page but the first returns to Home instead of exiting.
        activity.onBackPressed();
        idle(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Stream TV", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_channel_view_type).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tabsSwipesAndBackSwitchPages() {
        MainActivity activity = launchMain();
        switchPages(activity, activity.findViewById(R.id.view_pager));
    }

    /**
     * ldrtl makes the layout direction right to left, so RtlViewPager flips its pages.
     */
    @Test
    @Config(qualifiers = "ar-ldrtl")
    public void rtlModeSwitchesPagesOnTheMirroredPager() {
        // Must be set before launch, since MainActivity picks its pager at start.
        Constant.rtlMode = true;
        MainActivity activity = launchMain();
        RtlViewPager pager = activity.findViewById(R.id.view_pager_rtl);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_pager).getVisibility());
        // Logical page 0, although it sits at the far right.
        assertEquals(0, pager.getCurrentItem());
        // Mirrored: Home sits to the right of Favorite.
        assertTrue(page(activity, FragmentChannel.class).getLeft() > page(activity, FragmentFavorite.class).getLeft());
        // Passing the same checks as the plain pager proves that callers see logical positions.
        switchPages(activity, pager);
    }

    @Test
    public void backOnTheFirstPageShowsTheExitDialog() {
        MainActivity activity = launchMain();
        // On Home, back shows the exit dialog rather than finishing.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_dialog_exit).getVisibility());
        activity.findViewById(R.id.btn_cancel).performClick();
        idle(400);
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_dialog_exit).getVisibility());
        activity.onBackPressed();
        activity.findViewById(R.id.btn_exit).performClick();
        idle(400);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheExitDialogBackTwiceExits() {
        // With the exit dialog disabled in the data, a first back shows a hint and a second one
        // exits.
        setData("apps", "[{\"enable_exit_dialog\": false}]");
        MainActivity activity = launchMain();
        activity.onBackPressed();
        idle(100);
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_dialog_exit).getVisibility());
        assertTrue(shows(activity.findViewById(R.id.parent_view), "Press back again to exit"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private Intent notification(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The extras MainActivity reads as a notification: id, title and url.
        return intent.putExtra("id", "7").putExtra("title", "Schedule").putExtra("url", url);
    }

    @Test
    public void notificationOpensItsUrl() {
        // A web address opens the in-app web view with the notification's title and url.
        Intent web = startedOf(launch(MainActivity.class, notification("https://example.com/schedule")), ActivityWebView.class);
        assertEquals("Schedule", web.getStringExtra("title"));
        assertEquals("https://example.com/schedule", web.getStringExtra("url"));

        String store = "https://play.google.com/store/apps/details?id=com.example.tv";
        // A store link is handed to the system as ACTION_VIEW with the same address.
        Intent view = started(launch(MainActivity.class, notification(store))).stream()
                .filter(intent -> Intent.ACTION_VIEW.equals(intent.getAction())).findFirst().get();
        assertEquals(store, view.getDataString());

        MainActivity activity = launch(MainActivity.class, notification(""));
        // An empty url opens nothing: no view intent and no explicit screen.
        assertTrue(started(activity).stream().noneMatch(intent -> Intent.ACTION_VIEW.equals(intent.getAction())
                || intent.getComponent() != null));
    }

    @Test
    public void reviewIsRequestedAfterFourLaunches() {
        SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());
        // Each of the first four launches raises the token by one and requests no review.
        for (int launch = 1; launch <= 4; launch++) {
            launchMain();
            assertEquals(launch, sharedPref.getInAppReviewToken());
        }
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream().noneMatch(log -> log.msg.equals("In-App Review Success")));
        launchMain();
        // The fifth launch requests the review and leaves the token at 4.
        assertEquals(4, sharedPref.getInAppReviewToken());
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(log -> log.msg.equals("In-App Review Success")));
    }

    @Test
    public void protectionSavesTheRefusal() {
        // Protection is on with a key, so the license check runs at start.
        setData("apps", "[{\"enable_app_protection\": true, \"base64_license_key\": \"key\", \"enable_exit_dialog\": true}]");
        launchMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // getBoolean's default is true, so a false here must have been written at start.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("my_app_preferences", Context.MODE_PRIVATE)
                .getBoolean("valid_license", true));
    }

    @Test
    public void adConfigIsCopiedIntoConstant() {
        launchMain();
        // Values from the bundled data, read after the launch has copied them.
        assertEquals("1", Constant.ad_status);
        assertEquals("admob-banner-id", Constant.admob_banner_unit_id);
        assertEquals(3, Constant.interstitial_ad_interval);
        assertTrue(Constant.show_native_ad_exit_dialog);
        // "medium" in the data maps to the "news" style.
        assertEquals("news", Constant.native_ad_style);
    }
}
