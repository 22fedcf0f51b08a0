/*
 * Robolectric tests of channel search and of its history. Searches go through ActivitySearch's
 * field and keyboard action, and the history is cleared from More Options. AdapterSearch keeps the
 * history in stored preferences, so a new AdapterSearch(context) reads what the screens wrote, and
 * its item count is the number of stored queries. Each search idles 500 ms, so results and any
 * delayed message are in place before the checks.
 */
package com.app.solodroidstreamjson;

import static com.app.solodroidstreamjson.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.activities.ActivityMoreOptions;
import com.app.solodroidstreamjson.activities.ActivitySearch;
import com.app.solodroidstreamjson.adapters.AdapterSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void search(ActivitySearch activity, String query) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(query);
        // Fires the keyboard's search action on the field, as pressing search on the keyboard
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
    }

    @Test
    public void queryListsOnlyMatchingChannelsAndLandsInTheHistory() {
        ActivitySearch activity = launch(ActivitySearch.class, new Intent(context, ActivitySearch.class));
        // A blank query of two spaces stores no history entry, so the count checked next is still
        // 0.
        search(activity, "  ");
        assertEquals(0, new AdapterSearch(context).getItemCount());

        // Upper-case NEWS still finds City News, so the match ignores case.
        search(activity, "NEWS");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue(shows(results, "City News"));
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_no_result).getVisibility());

        search(activity, "weather");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_no_result).getVisibility());

        // Cleared, the field shows the history, newest first; a tap searches again.
        search(activity, "");
        RecyclerView history = activity.findViewById(R.id.recycler_view_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The history holds two entries, NEWS and weather, because the blank query was never
        // stored. It is newest first, so row 1 is NEWS, and tapping it brings back its 2 results.
        assertEquals(2, new AdapterSearch(context).getItemCount());
        row(history, 1).performClick();
        idle(500);
        assertEquals(2, results.getAdapter().getItemCount());
    }

    @Test
    public void settingsClearTheSearchHistory() {
        new AdapterSearch(context).addSearchHistory("music");
        ActivityMoreOptions activity = launch(ActivityMoreOptions.class, new Intent(context, ActivityMoreOptions.class));
        View clear = activity.findViewById(R.id.btn_clear_search_history);
        // The first click clears the one stored entry and shows a confirmation. The second click
        // finds the history already empty and shows the other message.
        clear.performClick();
        idle(500);
        assertEquals(0, new AdapterSearch(context).getItemCount());
        assertTrue(shows(activity.getWindow().getDecorView(), "Search history cleared"));
        clear.performClick();
        idle(500);
        assertTrue(shows(activity.getWindow().getDecorView(), "Search history is already empty"));
    }

    @Test
    public void leavingRightAfterClearingTheHistoryShowsNothingLate() {
        new AdapterSearch(context).addSearchHistory("music");
        ActivityController<ActivityMoreOptions> controller = Robolectric.buildActivity(ActivityMoreOptions.class, new Intent(context, ActivityMoreOptions.class)).setup();
        controller.get().findViewById(R.id.btn_clear_search_history).performClick();
        // Finishes and destroys the screen before any idle. The idle then runs any delayed work
        // from the clear after the activity is gone, and the test passes only if nothing throws.
        controller.get().finish();
        controller.pause().stop().destroy();
        idle(500);
    }
}
