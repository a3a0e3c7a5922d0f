/*
 * Robolectric tests that drive VideoListActivity against the TestServer class rule and check
 * paging, the end-of-list footer, taps on the footer and on a row, and what a failed request
 * leaves behind. Each test builds the activity with extras, then calls waitFor, which idles the
 * main looper until the adapter or presenter reaches the expected state. Scrolling only loads
 * further pages after the RecyclerView has been measured and laid out to a fixed size. The failure
 * tests swap the presenter's videoApi by reflection, so they depend on the field names presenter
 * and videoApi.
 */
package com.dorletor.beautyidea.ui.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.setting.AboutActivity;
import com.dorletor.beautyidea.ui.video.adapter.NormalVideoAdapter;
import com.dorletor.beautyidea.video3.VideoApi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static com.dorletor.beautyidea.ui.video.VideoTestSupport.serverDown;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.tap;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * As a class rule, one server is started before the first test of this class and stopped after
     * the last one.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * The extras ask for list type 1 and category id 1, and setup() takes the activity through
     * create, start and resume, so the first page request is already on its way when this returns.
     */
    private static VideoListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("extra_list_type", 1)
                .putExtra("extra_category_name", "彩妆")
                .putExtra("extra_category_id", 1)
                .putExtra("extra_category_color", 0);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListPagesToItsEndAndATapOpensThePlayer() throws Exception {
        VideoListActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        final NormalVideoAdapter adapter = (NormalVideoAdapter) list.getAdapter();
        // page 1: the header and the enabled videos of category 1
        waitFor(() -> adapter.getItemCount() > 1);
        int shown = adapter.getItemCount();
        Screen.layout(activity.getWindow().getDecorView(), 720, 1280);
        // List top plus row top puts the row in the same coordinates as the toolbar's bottom.
        assertTrue(list.getTop() + list.findViewHolderForAdapterPosition(1).itemView.getTop() >= activity.findViewById(R.id.toolbar).getBottom()); // first row below the bar
        // Starts at 1 to skip the header; every video on page 1 must carry modId 1, the category
        // id passed in open().
        for (int i = 1; i < shown; i++) {
            assertEquals(1, adapter.getVideo(i).modId);
        }

        // a short window, so the user has to scroll to the last row
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // At 300 pixels high the rows overflow the list, so scrolling 5000 down reaches the last
        // row and asks for page 2.
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 5000);
        // page 2 is empty: the list ends with its footer
        waitFor(() -> adapter.getHasFooter());
        // An empty page 2 adds no videos, only the footer: with 6 items shown, the count becomes 7
        // and the footer sits at position 6.
        assertEquals(shown + 1, adapter.getItemCount());
        // Scrolls again so that the newly added footer gets a bound view holder at position shown.
        list.scrollBy(0, 5000);
        tap(list.findViewHolderForAdapterPosition(shown).itemView);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back at the top, row 1 has a view holder again to tap.
        list.scrollBy(0, -5000);
        BeautyVideo first = adapter.getVideo(1);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerV2Activity.class.getName(), player.getComponent().getClassName());
        // The player receives the tapped video under extra_video_info, matched here by id.
        assertEquals(first.id, ((BeautyVideo) player.getSerializableExtra("extra_video_info")).id);
    }

    @Test
    public void aFailedLoadShowsNoVideosAndNoEnd() throws Exception {
        // Called before open(), so the very first page request already goes to the port with no
        // server.
        serverDown();
        VideoListActivity activity = open();
        final BasePresenter presenter = ReflectionHelpers.getField(activity, "presenter");
        waitFor(() -> presenter.loadSubscription.isUnsubscribed());
        // The only item left is the header, with no videos and no footer.
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void aFailedNextPageIsAskedAgainOnTheNextScroll() throws Exception {
        // List type 0 with no category extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("extra_list_type", 0);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        final NormalVideoAdapter adapter = (NormalVideoAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);

        // the connection drops while the next page is asked for
        final BasePresenter presenter = ReflectionHelpers.getField(activity, "presenter");
        // The working api is kept so it can be put back after the failure.
        VideoApi api = ReflectionHelpers.getField(presenter, "videoApi");
        serverDown();
        // serverDown() re-initialises RequestConfig with the dead port, so the VideoApi created
        // here sends its requests there.
        ReflectionHelpers.setField(presenter, "videoApi", RequestConfig.create(VideoApi.class));
        list.scrollBy(0, 5000);
        waitFor(() -> presenter.loadSubscription.isUnsubscribed());

        // back online, the next scroll asks again: page 2 is empty, so the list ends with its footer
        ReflectionHelpers.setField(presenter, "videoApi", api);
        // The list is already at the bottom, so a further downward scroll would not move it;
        // moving up 50 first lets the next scroll reach the end again.
        list.scrollBy(0, -50);
        list.scrollBy(0, 5000);
        // The footer can only appear if page 2 was asked for again and came back empty.
        waitFor(() -> adapter.getHasFooter());
    }
}
