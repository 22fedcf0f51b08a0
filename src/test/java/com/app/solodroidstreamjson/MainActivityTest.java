package com.app.solodroidstreamjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.solodroidstreamjson.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsTheBundledChannelsOnHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Stream TV", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
    }
}
