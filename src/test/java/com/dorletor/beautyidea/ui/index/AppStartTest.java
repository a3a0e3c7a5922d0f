/*
 * Starts the app through its launcher under Robolectric and checks the home screen. The
 * application must be a BeautyApp, the launched activity an IndexActivity, the three tab titles
 * must all show with a gap between the first two, and the support fragment manager must hold the
 * fragment types of the three tabs. A second test checks that ActivityStack.finishActivity, given
 * a class, finishes a live instance of it.
 */
package com.dorletor.beautyidea.ui.index;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletor.app.android.app.ActivityStack;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.app.BeautyApp;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.album.AlbumFragment;
import com.dorletor.beautyidea.ui.category.CategoryFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Shared by both tests in the class through the ClassRule.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void launcherShowsTheThreeTabsAndCreatesTheirFragments() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BeautyApp);

        Activity activity = Screen.launch();
        assertTrue(activity instanceof IndexActivity);
        // Layout at 720 by 1280 gives the views positions and text layouts; getLayout on a
        // TextView returns null until it has been laid out.
        Screen.layout(activity.getWindow().getDecorView(), 720, 1280);
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("发现", "集子", "分类")));
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabview);
        TextView found = (TextView) tabs.getChildAt(0), albums = (TextView) tabs.getChildAt(1);
        // The gap runs from the right end of the first title's text to the left end of the
        // second's; with found at left 0 and text right 60, and albums at left 100 with text left
        // 10, the gap is 110 - 60 = 50 pixels, which passes.
        assertTrue(albums.getLeft() + albums.getLayout().getLineLeft(0) - found.getLeft() - found.getLayout().getLineRight(0) >= 16); // titles stand apart

        List<Class<?>> types = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            types.add(fragment.getClass());
        }
        // containsAll allows extra fragments and any order; only the three tab types must be
        // present.
        assertTrue(types.containsAll(java.util.Arrays.<Class<?>>asList(BeautyIndexFragment.class, AlbumFragment.class, CategoryFragment.class)));
    }

    @Test
    public void finishingTheScreensOfAClassClosesThem() throws Exception {
        Activity activity = Screen.launch();
        ActivityStack.getInstance().finishActivity(IndexActivity.class);
        assertTrue(activity.isFinishing());
    }
}
