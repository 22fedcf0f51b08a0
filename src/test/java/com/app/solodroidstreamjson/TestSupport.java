/*
 * Static helpers shared by the Robolectric tests. Robolectric keeps the main looper paused, so
 * posted and delayed work runs only when idle advances its clock. launch sets an activity up and
 * idles two seconds, and other steps idle for shorter spells after clicks. Intents an activity
 * starts are only queued on its shadow: started drains that queue, and startedOf picks one intent
 * by class from it. Every call therefore empties the queue, and a second look at the same activity
 * finds nothing.
 */
package com.app.solodroidstreamjson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the tests: launching, waiting out the app's delays, and finding what shows.
 */
final class TestSupport {

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible; the two-second idle
        // then lets delayed start work finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(2000);
        return activity;
    }

    static MainActivity launchMain() {
        // A null intent lets Robolectric make a default intent for MainActivity.
        return launch(MainActivity.class, null);
    }

    static void idle(long millis) {
        // Runs every task that falls due within millis of the advanced clock; anything due later
        // stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Replaces one section of the stored data, as the app's start would have stored it. */
    static void setData(String section, String json) {
        // Gson parses the JSON first, so malformed text throws before anything is saved.
        new SharedPref(RuntimeEnvironment.getApplication()).saveList(section, JsonParser.parseString(json));
    }

    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Searches only the activity's top-level fragments. A fragment held by a child manager is
        // not found, and a matching fragment without a view gives null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens a view type dialog from its toolbar button, picks a row and presses OK. */
    static MainActivity chooseViewType(int button, int position) {
        MainActivity activity = launchMain();
        activity.findViewById(button).performClick();
        idle(500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row at position must already be laid out, or row fails on a null view holder.
        row(dialog.findViewById(R.id.recycler_view_type), position).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        return activity;
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // ends in a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a shown TextView under root, a snackbar's too, has this text. */
    static boolean shows(View root, String text) {
        // The text must match exactly, and isShown needs the view and all its ancestors visible
        // and attached. The search goes depth first and stops at the first match.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns, so this loop empties the
        // queue.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    static Intent startedOf(Activity activity, Class<?> type) {
        for (Intent intent : started(activity)) {
            // Implicit intents have no component and are skipped, yet every drained intent is gone
            // afterwards. For example, a queue holding an ACTION_VIEW intent and then an
            // ActivityWebView intent yields the second, and the first is lost.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }
}
