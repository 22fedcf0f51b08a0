/*
 * Robolectric checks of the Category page over the bundled data, using TestSupport helpers to
 * launch screens and reach pages and rows. They cover opening a category's detail with only its
 * channels, storing a new column choice from the view type dialog, skipping the recreate when the
 * choice is unchanged, and the empty message for an empty category array.
 */
package com.app.solodroidstreamjson;

import static com.app.solodroidstreamjson.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.solodroidstreamjson.activities.ActivityCategoryDetail;
import com.app.solodroidstreamjson.activities.MainActivity;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.fragments.FragmentCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void tappingACategoryListsOnlyItsChannels() {
        MainActivity activity = launchMain();
        RecyclerView categories = list(page(activity, FragmentCategory.class));
        assertEquals(3, categories.getAdapter().getItemCount());
        // Row 1 of the three bundled categories is Sports; its name travels as the category_name
        // extra.
        row(categories, 1).performClick();
        Intent intent = startedOf(activity, ActivityCategoryDetail.class);
        assertEquals("Sports", intent.getStringExtra("category_name"));

        ActivityCategoryDetail detail = launch(ActivityCategoryDetail.class, intent);
        assertEquals("Sports", detail.getSupportActionBar().getTitle());
        RecyclerView channels = detail.findViewById(R.id.recyclerView);
        // Two of the bundled channels are in Sports, and City News is not one of them.
        assertEquals(2, channels.getAdapter().getItemCount());
        assertTrue(shows(channels, "Goal TV"));
        assertFalse(shows(channels, "City News"));
    }

    @Test
    public void viewTypeDialogStoresTheNewColumns() {
        // Row 1 differs from the default 0, so OK recreates the activity and the old instance ends
        // up destroyed.
        assertTrue(chooseViewType(R.id.btn_category_view_type, 1).isDestroyed());
        assertEquals(1, (int) new SharedPref(RuntimeEnvironment.getApplication()).getCategoryColumnPosition());
        RecyclerView categories = list(page(launchMain(), FragmentCategory.class));
        // Stored index 1 means two spans once the category page is rebuilt.
        assertEquals(2, ((StaggeredGridLayoutManager) categories.getLayoutManager()).getSpanCount());
    }

    @Test
    public void okWithTheSameChoiceChangesNothing() {
        // Row 0 is already stored, so no recreate happens.
        assertFalse(chooseViewType(R.id.btn_category_view_type, 0).isDestroyed());
        assertEquals(0, (int) new SharedPref(RuntimeEnvironment.getApplication()).getCategoryColumnPosition());
    }

    @Test
    public void noCategoriesShowsTheEmptyMessage() {
        setData("categories", "[]");
        View categories = page(launchMain(), FragmentCategory.class);
        assertEquals(View.VISIBLE, categories.findViewById(R.id.lyt_no_item).getVisibility());
        assertEquals("No categories found", ((TextView) categories.findViewById(R.id.no_item_message)).getText().toString());
    }
}
