/*
 * Robolectric checks of channel lists, favorites and the channel screen over the bundled data. A
 * tap opens the detail with the whole channel and saves its id. The heart button and the bottom
 * sheet toggle the same favorite table, and the favorites page follows both. The channel view type
 * dialog sets the Home columns, and the detail screen plays the channel url and follows the
 * landscape preference.
 */
package com.app.solodroidstreamjson;

import static com.app.solodroidstreamjson.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.solodroidstreamjson.activities.ActivityChannelDetail;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.databases.dao.AppDatabase;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.fragments.FragmentChannel;
import com.app.solodroidstreamjson.fragments.FragmentFavorite;
import com.app.solodroidstreamjson.models.Channel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * The application context, so the SharedPref and DAO opened here are the ones the activities
     * use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tappingAChannelOpensItsScreen() {
        MainActivity activity = launchMain();
        // The third bundled channel, Sport Arena, whose id is "3".
        row(list(page(activity, FragmentChannel.class)), 2).performClick();
        Intent intent = startedOf(activity, ActivityChannelDetail.class);
        assertEquals("Sport Arena", ((Channel) intent.getSerializableExtra("EXTRA_OBJC")).name);
        // Reads the raw preference file to show where savePostId writes.
        assertEquals("3", context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("post_id", null));
    }

    @Test
    public void favoriteToggleAddsAndRemovesAndTheFavoritesPageFollows() {
        MainActivity activity = launchMain();
        RecyclerView home = list(page(activity, FragmentChannel.class));
        row(home, 0).findViewById(R.id.btn_favorite).performClick();
        // The insert is visible at once on a fresh DAO handle.
        assertEquals("World News 24", AppDatabase.getDb(context).get().getAllFavorite().get(0).name);

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_favorite);
        // Lets the page's delayed load run before its list is checked.
        idle(1000);
        View favorites = page(activity, FragmentFavorite.class);
        assertEquals(1, list(favorites).getAdapter().getItemCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.lyt_no_favorite).getVisibility());

        // The overflow's bottom sheet removes it again; the favorites page reloads.
        row(list(favorites), 0).findViewById(R.id.btn_overflow).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        TextView toggle = sheet.findViewById(R.id.btn_favorite);
        // The channel is a favorite already, so the sheet offers removal.
        assertEquals("Remove from favorites", toggle.getText().toString());
        toggle.performClick();
        // Gives the favorites page time to reload after the sheet's onComplete.
        idle(1000);
        assertTrue(AppDatabase.getDb(context).get().getAllFavorite().isEmpty());
        assertEquals(0, list(favorites).getAdapter().getItemCount());
        // With the last favorite gone, the list is empty and the no-favorite layout shows instead.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.lyt_no_favorite).getVisibility());
    }

    @Test
    public void channelViewTypeChoiceChangesTheColumns() {
        // Row 2 is three columns: the stored index becomes 2 and the grid gets 3 spans.
        chooseViewType(R.id.btn_channel_view_type, 2);
        assertEquals(2, (int) new SharedPref(context).getChannelColumnPosition());

        RecyclerView home = list(page(launchMain(), FragmentChannel.class));
        assertEquals(3, ((StaggeredGridLayoutManager) home.getLayoutManager()).getSpanCount());
    }

    private ActivityChannelDetail openChannel() {
        // SharedPref holds the loaded channel list; index 4 is Hits Music.
        Channel channel = new SharedPref(context).getPostList().get(4);
        return launch(ActivityChannelDetail.class, new Intent(context, ActivityChannelDetail.class).putExtra("EXTRA_OBJC", channel));
    }

    @Test
    public void channelScreenPlaysTheStreamAndHonoursLandscape() {
        ActivityChannelDetail activity = openChannel();
        assertEquals("Hits Music", ((TextView) activity.findViewById(R.id.channel_name)).getText().toString());
        assertEquals("The latest music videos.", ((TextView) activity.findViewById(R.id.channel_description)).getText().toString());
        // The VideoView is given the channel's url directly.
        assertEquals("https://example.com/live/5/index.m3u8", shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoURIString());
        // No orientation is forced by default; with the landscape preference set, the next channel
        // screen opened asks for sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        new SharedPref(context).setIsLandscape(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, openChannel().getRequestedOrientation());
    }

    @Test
    public void noChannelsShowsTheEmptyMessage() {
        // An empty channels array shows Home's empty layout and message instead of a list.
        setData("channels", "[]");
        View home = page(launchMain(), FragmentChannel.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lyt_no_item).getVisibility());
        assertEquals("No channels found", ((TextView) home.findViewById(R.id.no_item_message)).getText().toString());
    }
}
