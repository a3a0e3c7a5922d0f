/*
 * Exercises the album tab of IndexActivity. Each test builds the index, switches its ViewPager to
 * page 1 and takes the AlbumFragment from the pager's adapter, then waits with waitFor while
 * replies from the class's TestServer fill the AlbumAdapter. A RecyclerView binds nothing until it
 * has been measured, so laidOut gives a list an exact 480-pixel width and a chosen height before
 * its view holders are looked up. The tests cover opening a video from an album card, the more
 * button, the footer added once an empty next page ends the list, a refresh with the server down,
 * and rebinding a card to an album with no videos.
 */
package com.dorletor.beautyidea.ui.album;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.album.adapter.AlbumAdapter;
import com.dorletor.beautyidea.ui.album.view.AlbumGridView;
import com.dorletor.beautyidea.ui.index.IndexActivity;
import com.dorletor.beautyidea.ui.setting.AboutActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.dorletor.beautyidea.ui.video.VideoTestSupport.serverDown;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.tap;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTabTest {

    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * A tall 4000-pixel window, so the rows near the top are bound without any scrolling.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        return laidOut(list, 4000);
    }

    /**
     * Both specs are EXACTLY, so the list is laid out at exactly 480 × height pixels; without this
     * pass, findViewHolderForAdapterPosition finds no holders.
     */
    private static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    /**
     * Page 1 is the albums tab; its fragment is taken from the pager's adapter at the same
     * position.
     */
    private static AlbumFragment openTab(IndexActivity index) {
        ViewPager pager = (ViewPager) index.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        return (AlbumFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
    }

    @Test
    public void albumsShownAndAVideoOpensInItsAlbum() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AlbumFragment tab = openTab(index);
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        final AlbumAdapter adapter = (AlbumAdapter) list.getAdapter();
        // header and the three albums of the seed data
        waitFor(() -> adapter.getItemCount() == 4);

        // Position 0 is the header, so position 1 is the first album.
        BeautyAlbum album = adapter.getAlbum(1);
        assertEquals(480, laidOut(list).findViewHolderForAdapterPosition(1).itemView.getWidth()); // album card at the list's width
        // Each album card holds its own grid RecyclerView, which also needs a layout pass before
        // its first cell can be tapped.
        RecyclerView grid = laidOut((RecyclerView) laidOut(list).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.recyclerview));
        // A card shows at most six of the album's videos, fewer when the album has fewer.
        assertEquals(Math.min(6, album.basVideosList.size()), grid.getAdapter().getItemCount());
        BeautyVideo first = album.basVideosList.get(0);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);

        Intent player = shadowOf(index).getNextStartedActivity();
        assertEquals(PlayerV2Activity.class.getName(), player.getComponent().getClassName());
        // The player gets the tapped video along with the id and name of the album it came from.
        assertEquals(first.id, ((BeautyVideo) player.getSerializableExtra("extra_video_info")).id);
        assertEquals(album.basAlbum.id, player.getStringExtra("extra_ablum_id"));
        assertEquals(album.basAlbum.name, player.getStringExtra("extra_ablum_name"));
    }

    @Test
    public void theEmptyPage2EndsTheListWithTheFooterAndMoreIsComingSoon() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) openTab(index).getView().findViewById(R.id.recyclerview);
        final AlbumAdapter adapter = (AlbumAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 4);
        // The more button on the first card only shows a toast saying the feature is not available
        // yet.
        tap(laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_more));
        assertTrue(ShadowToast.showedToast("此功能暂未开放"));

        // a short window, so the user has to scroll to the last album
        laidOut(list, 300).scrollBy(0, 50000);
        // Scrolling to the end asks for the next page; once that page comes back empty, the
        // adapter adds a footer.
        waitFor(() -> adapter.getHasFooter());
        // Header, three albums and the footer make 5.
        assertEquals(5, adapter.getItemCount());
        // Scrolls again so the new footer at position 4 is bound and laid out.
        list.scrollBy(0, 50000);
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(4).itemView.getWidth()); // footer at the list's width
        tap(list.findViewHolderForAdapterPosition(4).itemView);
        // Tapping the footer opens AboutActivity.
        assertEquals(AboutActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        // With the server down, the refresh can only end by way of its failure path.
        serverDown();
        AlbumFragment tab = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) tab.getView();
        refreshLayout.setRefreshing(true);
        tab.onRefresh();
        waitFor(() -> !refreshLayout.isRefreshing());
        // Only the header remains, since no albums arrived.
        assertEquals(1, tab.adapter.getItemCount());
    }

    @Test
    public void aCardBoundToAnAlbumWithoutVideosShowsNoneOfTheLastAlbums() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final AlbumAdapter adapter = (AlbumAdapter) ((RecyclerView) openTab(index).getView().findViewById(R.id.recyclerview)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 4);
        // A card built outside the list and first bound to a real album, so it has videos that the
        // second binding must clear.
        AlbumGridView card = new AlbumGridView(index);
        card.setData(adapter.getAlbum(1));
        BeautyAlbum empty = new BeautyAlbum();
        empty.basAlbum = new BeautyAlbum.Album();
        empty.basAlbum.name = "新专辑";
        empty.basVideosList = new ArrayList<>();
        card.setData(empty);
        // Rebinding to an album with an empty video list leaves the grid with no cells; nothing is
        // carried over from the earlier album.
        assertEquals(0, ((RecyclerView) card.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
