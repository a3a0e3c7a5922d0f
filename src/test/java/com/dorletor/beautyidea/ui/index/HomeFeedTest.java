package com.dorletor.beautyidea.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorletor.app.android.app.AppOptionStore;
import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.bean.AppOption;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.index.adapter.IndexAdapter;
import com.dorletor.beautyidea.ui.index.view.IndexBanner;
import com.dorletor.beautyidea.ui.index.view.IndexWaresView;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;
import com.dorletor.beautyidea.widget.DialogHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @ClassRule
    public static TestServer server = new TestServer();

    static RecyclerView feed(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BeautyIndexFragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void emptyListsLeaveOnlyHeaderAndFooter() throws Exception {
        Activity activity = Screen.launch();
        IndexAdapter adapter = new IndexAdapter(activity);
        adapter.setHasHeader(true);
        adapter.setHasFooter(true);
        adapter.setBanners(Collections.<BeautyVideo>emptyList());
        adapter.setWares(null);
        adapter.setBusIcons(null);
        adapter.setVideos(Collections.<BeautyVideo>emptyList());
        assertEquals(2, adapter.getItemCount());
        BeautyVideo video = new BeautyVideo();
        adapter.setVideos(Collections.singletonList(video));
        assertEquals(0, adapter.getItemViewType(1));
        assertSame(video, adapter.getVideo(1));
    }

    @Test
    public void ratePromptOnlyAfterTwentyStartsAndOnlyOnce() throws Exception {
        DorletorActivity activity = (DorletorActivity) Screen.launch();
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        AppOption option = AppOptionStore.getOption(activity);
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
