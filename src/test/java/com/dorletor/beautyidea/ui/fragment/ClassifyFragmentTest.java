/*
 * Tests the older fragments against the class's TestServer, with user u1 added to its store and
 * signed in before each test. ClassifyFragment is placed in a bare FragmentActivity, and
 * OldScreens.await pumps the main looper until loopj's replies have filled its grid and tag
 * layout. Clicks on those then start ClassifyItemActivity or SearchActivity. Other tests feed
 * parseScrollTagData a reply built in code, remove a fragment while its request is in flight,
 * point the resources URL at a local server that answers with no body, and list albums in
 * AlbumFragment.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.view.ViewGroup;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.activity.ClassifyItemActivity;
import com.dorletor.beautyidea.ui.activity.SearchActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import static com.dorletor.beautyidea.ui.fragment.OldScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * ClassifyFragment: the module grid and the hot tags from the server; a module and a tag open their items.
 * AlbumFragment, the older screens' other tab: the server's albums listed, a preview opens the player.
 * IndexFragment: a reply that parses to nothing adds no rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    @ClassRule
    public static TestServer server = new TestServer();

    private FragmentActivity activity;
    private ClassifyFragment fragment;

    @Before
    public void start() throws Exception {
        // Adds user u1 to the server's store and signs it in before each test.
        OldScreens.signIn(OldScreens.store(server), "u1", "13800000001");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ClassifyFragment();
        // commitNow adds the fragment synchronously, so its view exists by the time the test body
        // runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void showsModulesAndTagsAndEachOpensItsItems() throws Exception {
        GridView grid = (GridView) activity.findViewById(R.id.classify_gridview);
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.classify_flowlayout_tag);
        // Three modules in the grid and one hot tag, so both replies must have arrived.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3 && tags.getChildCount() == 1);

        // The module at position 1 opens ClassifyItemActivity, with its modulesId, 2, inside the
        // intent's "bundle" extra.
        grid.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyItemActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getBundleExtra("bundle").getString("modulesId"));

        tags.getChildAt(0).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // Builds SearchActivity from the very intent the tag started, to check that the tag
        // carries through to the search.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        ListView items = (ListView) search.findViewById(R.id.userlike_listview);
        await(() -> items.getAdapter().getCount() > 0);
        // The first result carries the tapped tag.
        assertEquals("美妆", ((Resources) items.getAdapter().getItem(0)).getTag());
    }

    @Test
    public void moreTagsThanColoursAreAllShown() {
        // Twelve tags, n = 0 to 11, separated by commas: more than the colours the fragment's tags
        // are drawn in.
        StringBuilder json = new StringBuilder("{\"request_code\":\"200\",\"request_value\":{\"tag\":[");
        for (int n = 0; n < 12; n++) {
            json.append(n > 0 ? "," : "").append("{\"tagName\":\"标签").append(n).append("\"}");
        }
        // Closes the tag array and both enclosing objects before parsing.
        fragment.parseScrollTagData(json.append("]}}").toString());
        // One child view per tag, twelve in all.
        assertEquals(12, ((ViewGroup) activity.findViewById(R.id.classify_flowlayout_tag)).getChildCount());
    }

    @Test
    public void repliesReachingARemovedFragmentAreSkipped() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassifyFragment leaving = new ClassifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, leaving).commitNow();
        // Starts a request, then removes the fragment before the reply is handled.
        leaving.onRefresh();
        host.getSupportFragmentManager().beginTransaction().remove(leaving).commitNow();
        // Runs the looper for a second so the reply reaches the removed fragment; reaching the
        // assertion means nothing threw.
        OldScreens.settle();
        assertFalse(leaving.isAdded());
    }

    @Test
    public void anEmptyFeedReplyAddsNoRows() throws Exception {
        // A local server on a free port (0) that answers every path with 200 and, since the length
        // is -1, no body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        String url = com.dorletor.a.ApiClient.resourcesUrl;
        // ApiClient.resourcesUrl is static and shared by other tests, so its old value is kept and
        // put back in finally.
        com.dorletor.a.ApiClient.resourcesUrl = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexFragment()).commitNow();
            OldScreens.settle();
            RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerview_vertical);
            // A reply with no body yields no items, so the list stays empty.
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            com.dorletor.a.ApiClient.resourcesUrl = url;
            empty.stop(0);
        }
    }

    @Test
    public void albumsAreListedAndAPreviewOpensThePlayer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlbumFragment()).commitNow();
        ListView list = (ListView) host.findViewById(R.id.album_listview);
        await(() -> list.getCount() == 4);
        // Robolectric's ListView makes no child views on its own; populateItems creates them so
        // getChildAt can find row 1.
        shadowOf(list).populateItems();
        // The preview area of the second row opens the player with video v1.
        list.getChildAt(1).findViewById(R.id.album_lv_rl).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerV2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", ((BeautyVideo) started.getSerializableExtra("extra_video_info")).id);
    }
}
