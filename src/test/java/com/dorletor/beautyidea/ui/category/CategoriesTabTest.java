/*
 * Opens the category tab, page 2 of IndexActivity's pager, and checks what its CategoryFragment
 * shows from the class's TestServer. The first test waits for the grid to hold a header, three
 * categories and a footer, then lays the grid out, taps the second category and checks the extras
 * of the VideoListActivity intent. The second stops the server, starts a refresh with the spinner
 * already showing, and checks that the spinner and the fragment's own flag both end cleared, with
 * one row left.
 */
package com.dorletor.beautyidea.ui.category;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.index.IndexActivity;
import com.dorletor.beautyidea.ui.video.VideoListActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dorletor.beautyidea.ui.video.VideoTestSupport.serverDown;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.tap;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTabTest {

    @ClassRule
    public static TestServer server = new TestServer();

    private CategoryFragment openTab(IndexActivity index) {
        ViewPager pager = (ViewPager) index.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Position 2 of the pager is the categories tab, taken from the pager's adapter.
        return (CategoryFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
    }

    @Test
    public void enabledCategoriesShownAndATapOpensTheirVideoList() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        CategoryFragment tab = openTab(index);
        final RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        // header, the three enabled categories of the seed data, footer
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        // A RecyclerView binds no view holders until it has been measured and laid out.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        // The header is position 0, so position 2 is the second category.
        tap(grid.findViewHolderForAdapterPosition(2).itemView);

        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("护肤", next.getStringExtra("extra_category_name"));
        assertEquals(2, next.getIntExtra("extra_category_id", 0));
        // Along with the category's name and id, the intent carries list type 1.
        assertEquals(1, next.getIntExtra("extra_list_type", 0));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        serverDown();
        CategoryFragment tab = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        final RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) tab.getView();
        refreshLayout.setRefreshing(true);
        // Calls onRefresh directly, as a swipe would, while the spinner is already showing.
        tab.onRefresh();
        waitFor(() -> !refreshLayout.isRefreshing());
        // The fragment's own refreshing flag is cleared too, not just the layout's spinner.
        assertFalse(tab.refreshing);
        // A single row remains, because no categories arrived with the server down.
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
