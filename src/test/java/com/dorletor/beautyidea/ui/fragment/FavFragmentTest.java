/*
 * Tests FavActivity, its FavFragment and FavoriteAdapter against the class's TestServer, with
 * favourites written straight into the server's store. The first test lists two favourites,
 * removes one in the store, then refreshes and asks for more, and waits for one row with the
 * spinner down. The second swaps ApiClient.client for a subclass that counts GET calls and keeps
 * the last handle, to show that a user with no favourites is asked about once. restoreClient puts
 * the original client back after each test. The third feeds the adapter a cursor row directly.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.database.MatrixCursor;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.server.Store;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.activity.FavActivity;
import com.dorletor.beautyidea.ui.adapter.FavoriteAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.dorletor.beautyidea.ui.fragment.OldScreens.await;
import static com.dorletor.beautyidea.ui.fragment.OldScreens.row;
import static com.dorletor.beautyidea.ui.fragment.OldScreens.signIn;
import static org.junit.Assert.assertEquals;

/** FavActivity/FavFragment: the signed-in user's favourites from the server, refreshed after one is removed. */
@RunWith(RobolectricTestRunner.class)
public class FavFragmentTest {
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * The client that ApiClient held when this test object was made; restoreClient puts it back
     * after each test.
     */
    private final AsyncHttpClient client = com.dorletor.a.ApiClient.client;
    /**
     * Counts the GETs made through the wrapping client.
     */
    private int gets;
    /**
     * The handle of the latest GET, so the test can wait for it to finish.
     */
    private RequestHandle last;

    @After
    public void restoreClient() {
        com.dorletor.a.ApiClient.client = client;
    }

    @Test
    public void listsFavouritesAndDropsOneRemovedOnRefresh() throws Exception {
        Store store = OldScreens.store(server);
        signIn(store, "u1", "13800000001");
        store.table("favorites").add(row("id", "f1", "uId", "u1", "vId", "v1"));
        // Two favourites for user u1, on videos v1 and v2.
        store.table("favorites").add(row("id", "f2", "uId", "u1", "vId", "v2"));

        ActivityController<FavActivity> controller = Robolectric.buildActivity(FavActivity.class).setup();
        FavActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 2);

        // Removes f1 on the server only; the list still shows two rows until the refresh.
        store.table("favorites").remove(store.find("favorites", "id", "f1"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh);
        FavFragment fragment = (FavFragment) activity.getSupportFragmentManager().findFragmentByTag("single_pane");
        fragment.onRefresh();
        fragment.loadMoreData(); // the list's end is in sight while the refresh runs
        // Both conditions must hold at once, so the wait ends only after the refresh has finished
        // with f1 gone.
        await(() -> list.getAdapter().getCount() == 1 && !refresh.isRefreshing());
        controller.destroy(); // its loader would reload in the next test, after this app's provider is gone
    }

    @Test
    public void noFavouritesOnTheServerAsksOnce() throws Exception {
        signIn(OldScreens.store(server), "u2", "13800000002");
        com.dorletor.a.ApiClient.client = new AsyncHttpClient() {
            @Override
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                gets++;
                // Passes the call on to the original client, so the request still reaches the
                // server.
                return last = client.get(url, params, handler);
            }
        };
        FavActivity activity = Robolectric.buildActivity(FavActivity.class).setup().get();
        // Waits for that GET to finish, then settles so that any request its reply starts would
        // also be counted.
        await(() -> last != null && last.isFinished());
        OldScreens.settle();
        assertEquals(1, gets);
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aFavouriteWithAWholeNumberDurationShowsIt() {
        // The columns the adapter reads; the resources column holds the video as JSON, with a
        // duration of "95" that has no dot.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "favoriteId", "published", "resources"});
        cursor.addRow(new Object[]{1, "f3", "2016-05-01", "{\"title\":\"编发\",\"duration\":\"95\",\"viewCount\":3,\"modules\":{\"modulesId\":\"1\"}}"});
        FavoriteAdapter adapter = new FavoriteAdapter(RuntimeEnvironment.getApplication());
        adapter.swapCursor(cursor);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // 95 seconds = 1 × 60 + 35, shown as 01:35 after the label.
        assertEquals("时长:01:35", ((TextView) adapter.getView(0, null, list).findViewById(R.id.txt_about_ad_time)).getText().toString());
    }
}
