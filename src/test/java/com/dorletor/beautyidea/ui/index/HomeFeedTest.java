/*
 * Launches the app against the test server and checks the home feed RecyclerView: its item count,
 * the texts it shows, and that tapping a today-strip video, a pick, a product card and the footer
 * opens the player, product detail and about screens with the right extras. Other tests check that
 * a product card reused after a sold-out item drops its mask, that IndexAdapter with empty or null
 * lists counts only header and footer, and that the rate prompt appears only once the start total
 * passes 20, and then just once.
 */
package com.dorletor.beautyidea.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorletor.app.android.app.AppOptionStore;
import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.bean.AppOption;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.ui.wares.WaresDetailActivity;
import com.dorletor.beauty.store.ui.wares.view.WaresCard;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.index.adapter.IndexAdapter;
import com.dorletor.beautyidea.ui.index.view.IndexBanner;
import com.dorletor.beautyidea.ui.index.view.IndexWaresView;
import com.dorletor.beautyidea.ui.setting.AboutActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;
import com.dorletor.beautyidea.ui.video.VideoTestSupport;
import com.dorletor.beautyidea.widget.DialogHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Returns the home tab's list, failing with an AssertionError instead of a
     * NullPointerException when no BeautyIndexFragment is attached.
     */
    static RecyclerView feed(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BeautyIndexFragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps a row as a user would, past the adapters' 500 ms double-tap guard, and returns the started screen. */
    static Intent tap(Activity activity, View view) {
        VideoTestSupport.tap(view);
        // Removes and returns the intent the tap started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedShowsTodayProductsSponsorAndPicksAndTapsOpenTheirScreens() throws Exception {
        Activity activity = Screen.launch();
        final RecyclerView feed = feed(activity);
        // header, today strip, 4 products, sponsor, the 9 enabled videos picked, footer
        Screen.waitUntil(() -> feed.getAdapter().getItemCount() == 14);
        // A tall layout binds all 14 rows, so that Screen.texts sees them and
        // findViewHolderForAdapterPosition returns holders up to position 13.
        Screen.layout(feed, 720, 6000);
        List<String> texts = Screen.texts(feed);
        assertTrue(texts.containsAll(Arrays.asList("今日发现", "法式编发：一步一步跟着做", "腮红技巧：一步一步跟着做",
                "粉底液", "口红", "卸妆水", "面膜", "@admin提供", "丸子头", "裸妆教程")));
        assertFalse(texts.contains("眉毛修整")); // today, but not enabled

        // Positions follow the count: 0 header, 1 today strip, 2 the row of 4 products, 3 sponsor,
        // 4 to 12 the 9 picks, 13 footer (1+1+1+1+9+1 = 14).
        IndexBanner banner = (IndexBanner) feed.findViewHolderForAdapterPosition(1).itemView;
        RecyclerView strip = (RecyclerView) banner.findViewById(R.id.recyclerview);
        Intent player = tap(activity, strip.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(PlayerV2Activity.class.getName(), player.getComponent().getClassName());
        assertEquals("法式编发", ((BeautyVideo) player.getSerializableExtra("extra_video_info")).title);

        // Position 4 is the first pick, right after the sponsor at 3.
        player = tap(activity, feed.findViewHolderForAdapterPosition(4).itemView);
        assertEquals("腮红技巧", ((BeautyVideo) player.getSerializableExtra("extra_video_info")).title);

        // Inside the product row's grid, item 1 is the sold-out lipstick card ("口红").
        IndexWaresView wares = (IndexWaresView) feed.findViewHolderForAdapterPosition(2).itemView;
        RecyclerView grid = (RecyclerView) wares.findViewById(R.id.recyclerview);
        View soldOut = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(soldOut.getHeight(), soldOut.findViewById(R.id.mask_wares).getHeight()); // the 售罄 mask covers the card
        assertNotNull(((ImageView) soldOut.findViewById(R.id.img_wares)).getDrawable()); // placeholder while the image can't load
        Intent product = tap(activity, grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(WaresDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("口红", ((BeautyWares) product.getSerializableExtra("extra_wares_info")).name);

        // Position 13 is the footer, the last row, which opens the About screen.
        Intent about = tap(activity, feed.findViewHolderForAdapterPosition(13).itemView);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void aReusedProductCardShowsAnItemOnSaleWithoutMask() throws Exception {
        // setData is called twice on one card, as happens when a view is reused; the mask left by
        // the first item must not carry over to the second.
        WaresCard card = new WaresCard(Screen.launch());
        card.setData(StoreTestSupport.wares(2));
        card.setData(StoreTestSupport.wares(1));
        assertEquals(View.GONE, card.findViewById(R.id.mask_wares).getVisibility());
    }

    @Test
    public void emptyListsLeaveOnlyHeaderAndFooter() throws Exception {
        Activity activity = Screen.launch();
        IndexAdapter adapter = new IndexAdapter(activity);
        adapter.setHasHeader(true);
        adapter.setHasFooter(true);
        // With header and footer on, empty banners, null wares, null bus icons and no videos add
        // no rows, so the count is exactly 2.
        adapter.setBanners(Collections.<BeautyVideo>emptyList());
        adapter.setWares(null);
        adapter.setBusIcons(null);
        adapter.setVideos(Collections.<BeautyVideo>emptyList());
        assertEquals(2, adapter.getItemCount());
        BeautyVideo video = new BeautyVideo();
        // After the header at position 0, position 1 is the single video, of view type 0, and
        // getVideo(1) must map that adapter position back to the same object.
        adapter.setVideos(Collections.singletonList(video));
        assertEquals(0, adapter.getItemViewType(1));
        assertSame(video, adapter.getVideo(1));
    }

    @Test
    public void ratePromptOnlyAfterTwentyStartsAndOnlyOnce() throws Exception {
        DorletorActivity activity = (DorletorActivity) Screen.launch();
        // ShadowDialog keeps the dialog shown most recently in any earlier step, so each check
        // compares identity with the one noted before.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        AppOption option = AppOptionStore.getOption(activity);
        // A total of 20 must not prompt, 21 must show a dialog and set the showRate flag, and a
        // third call with the flag set must show no new dialog.
        option.setTotal(20);
        AppOptionStore.saveOption(activity, option);
        DialogHelper.checkAndShowRate(activity, false);
        assertSame(before, ShadowDialog.getLatestDialog());

        option = AppOptionStore.getOption(activity);
        option.setTotal(21);
        AppOptionStore.saveOption(activity, option);
        DialogHelper.checkAndShowRate(activity, false);
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        assertFalse(rate == before);
        assertTrue(AppOptionStore.getOption(activity).isShowRate());

        DialogHelper.checkAndShowRate(activity, false);
        assertSame(rate, ShadowDialog.getLatestDialog());
    }
}
