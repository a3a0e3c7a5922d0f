package com.dorletor.beautyidea.ui.album;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.album.adapter.AlbumAdapter;
import com.dorletor.beautyidea.ui.index.IndexActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dorletor.beautyidea.ui.video.VideoTestSupport.tap;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTabTest {

    @ClassRule
    public static TestServer server = new TestServer();

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void albumsShownAndAVideoOpensInItsAlbum() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager pager = (ViewPager) index.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        AlbumFragment tab = (AlbumFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        final AlbumAdapter adapter = (AlbumAdapter) list.getAdapter();
        // header and the three albums of the seed data
        waitFor(() -> adapter.getItemCount() == 4);

        BeautyAlbum album = adapter.getAlbum(1);
        RecyclerView grid = laidOut((RecyclerView) laidOut(list).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.recyclerview));
        assertEquals(Math.min(6, album.basVideosList.size()), grid.getAdapter().getItemCount());
        BeautyVideo first = album.basVideosList.get(0);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);

        Intent player = shadowOf(index).getNextStartedActivity();
        assertEquals(PlayerV2Activity.class.getName(), player.getComponent().getClassName());
        assertEquals(first.id, ((BeautyVideo) player.getSerializableExtra("extra_video_info")).id);
        assertEquals(album.basAlbum.id, player.getStringExtra("extra_ablum_id"));
        assertEquals(album.basAlbum.name, player.getStringExtra("extra_ablum_name"));
    }
}
