/*
 * Exercises the video player screen against a shared test server. Each test opens the screen with
 * a video fetched from the server's first page, confirms the mobile-data prompt that shows first,
 * then waits for the ExoPlayer inside to hold the expected media URI. Helpers reach private player
 * state by reflection, switch the view pager to the info or comment tab, and lay lists out by hand
 * at a fixed size so view holders exist for taps. The controller field keeps the last opened
 * screen so the after-hook can shut it down.
 */
package com.dorletor.beautyidea.ui.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.video.adapter.CommentListAdapter;
import com.dorletor.beautyidea.ui.video.adapter.VideoDetailAdapter;
import com.dorletor.beautyidea.ui.video.player.VCommentFragment;
import com.dorletor.beautyidea.ui.video.player.VInfoFragment;
import com.dorletor.beautyidea.ui.video.player.VideoPagerAdapter;
import com.dorletor.beautyidea.ui.video.view.VideoInfoCard;
import com.dorletor.beautyidea.video3.VideoApi;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.dorletor.beautyidea.ui.video.VideoTestSupport.signIn;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.tap;
import static com.dorletor.beautyidea.ui.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerV2ActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Dialog shown by open; a test that expects a second dialog waits until the latest one differs
     * from this.
     */
    private Dialog mobilePrompt;
    /**
     * The last screen opened; null when a test never calls open, in which case close does nothing.
     */
    private ActivityController<PlayerV2Activity> controller;

    /** Unregisters the screen from EventBus, so later posts of a video reach no player of this test. */
    @After
    public void close() {
        if (controller != null) {
            // Walks the lifecycle in Android's order so teardown runs as it would on a device.
            controller.pause().stop().destroy();
        }
    }

    private BeautyVideo serverVideo(String id) {
        VideoApi api = RequestConfig.create(VideoApi.class);
        // Only the first page of enabled videos is searched; an id not found there fails the test
        // with the id as its message.
        for (Object o : api.getVideoList(RequestBody.encodeBuilder(new RequestBuilder().page(1).filterEnable()))
                .toBlocking().first().resultList) {
            if (id.equals(((BeautyVideo) o).id)) {
                return (BeautyVideo) o;
            }
        }
        throw new AssertionError(id);
    }

    private PlayerV2Activity open(BeautyVideo video) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerV2Activity.class)
                .putExtra("extra_video_info", video);
        // setup runs the screen through create, start and resume, so the mobile-data prompt is
        // already showing afterwards.
        controller = Robolectric.buildActivity(PlayerV2Activity.class, intent).setup();
        PlayerV2Activity activity = controller.get();
        // not on Wi-Fi: the mobile-data prompt comes first
        mobilePrompt = ShadowDialog.getLatestDialog();
        // Confirming the prompt lets loading continue; the dialog is kept so later tests can tell
        // a new one from it.
        tap(mobilePrompt.findViewById(R.id.btn_ok));
        return activity;
    }

    private static String playing(PlayerV2Activity activity) {
        Object helper = ReflectionHelpers.getField(activity, "videoPlayer");
        SimpleExoPlayer player = ReflectionHelpers.getField(helper, "player");
        // Null when the helper has no player yet or no item is loaded; otherwise the current
        // item's URI as a string, which tests compare with expected media URLs.
        return player == null || player.getCurrentMediaItem() == null ? null
                : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measured and laid out by hand at 480 by 4000 so the list binds holders that
        // findViewHolderForAdapterPosition can return; 480 is also the width checked on the
        // related row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static <T> T page(PlayerV2Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        // Unchecked cast to whatever the caller assigns: index 0 yields the info fragment, 1 the
        // comment fragment. The pager is moved first so that page is current.
        return (T) ((VideoPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The info tab's list, once the other videos of the server are shown at its end. */
    private static RecyclerView infoList(PlayerV2Activity activity) throws Exception {
        VInfoFragment info = page(activity, 0);
        RecyclerView infoList = (RecyclerView) info.getView().findViewById(R.id.recyclerview);
        final VideoDetailAdapter details = (VideoDetailAdapter) infoList.getAdapter();
        // Waits until the last row's type is the related kind, which happens only once the other
        // videos are in the adapter.
        waitFor(() -> details.getItemViewType(details.getItemCount() - 1) == VideoDetailAdapter.TYPE_RELATED);
        return laidOut(infoList);
    }

    private static RecyclerView related(RecyclerView infoList) {
        // The last row holds its own nested list of other videos; it is laid out as well so its
        // holders exist.
        return laidOut((RecyclerView) infoList.findViewHolderForAdapterPosition(infoList.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.recyclerview));
    }

    @Test
    public void playsInfoCommentsAndFavouriteForASignedInUser() throws Exception {
        signIn("13800000001", "tester");
        final PlayerV2Activity activity = open(serverVideo("v1"));
        waitFor(() -> "http://media.example/videos/1.mp4".equals(playing(activity)));

        // info card, then the other videos of the server
        RecyclerView infoList = infoList(activity);
        final VideoDetailAdapter details = (VideoDetailAdapter) infoList.getAdapter();
        // The server's other videos give three entries, and their row spans the full 480-pixel
        // width of the list.
        assertEquals(3, related(infoList).getAdapter().getItemCount());
        assertEquals(480, infoList.findViewHolderForAdapterPosition(details.getItemCount() - 1).itemView.getWidth()); // other videos at the list's width

        // The heart sits on the info card at position 0. The first tap favourites, the second
        // removes it, and each waits for getFavorite to change.
        View heart = infoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video_fav);
        tap(heart);
        waitFor(() -> details.getFavorite() != null);
        tap(heart);
        waitFor(() -> details.getFavorite() == null);

        VCommentFragment comments = page(activity, 1);
        // With no comments yet, the write button lives in the empty-comment view.
        tap(comments.getView().findViewById(R.id.view_empty_comment).findViewById(R.id.btn_write_comment));
        // The editor is looked up on the decor view because it opens outside the fragment's own
        // view.
        View editor = activity.getWindow().getDecorView().findViewById(R.id.edit_comment);
        ((EditText) editor).setText("好看的教程");
        tap(activity.getWindow().getDecorView().findViewById(R.id.btn_send));
        RecyclerView commentList = (RecyclerView) comments.getView().findViewById(R.id.recyclerview);
        final CommentListAdapter commentAdapter = (CommentListAdapter) commentList.getAdapter();
        waitFor(() -> commentAdapter.getData().size() == 1);
        assertEquals("好看的教程", ((com.dorletor.beautyidea.bean.BeautyComment) commentAdapter.getData().get(0)).publishContent);
        // the editor slides out; the write button is there for a second comment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one comment exists, the floating button is the way to write another.
        View fab = comments.getView().findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        tap(fab);
        ((EditText) activity.getWindow().getDecorView().findViewById(R.id.edit_comment)).setText("再看一遍");
        tap(activity.getWindow().getDecorView().findViewById(R.id.btn_send));
        waitFor(() -> commentAdapter.getData().size() == 2);
    }

    @Test
    public void favouriteWithoutSignInOpensSignIn() throws Exception {
        // No sign-in here, so tapping the heart must start the sign-in screen instead of sending a
        // favourite.
        final PlayerV2Activity activity = open(serverVideo("v2"));
        VInfoFragment info = page(activity, 0);
        final RecyclerView infoList = (RecyclerView) info.getView().findViewById(R.id.recyclerview);
        waitFor(() -> laidOut(infoList).findViewHolderForAdapterPosition(0) != null);
        tap(infoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video_fav));
        assertEquals("com.dorletor.beautyidea.ui.sign.SignActivity",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aVideoWithOnlyOutsideLinksOffersTheBrowser() throws Exception {
        PlayerV2Activity activity = open(serverVideo("v4"));
        final Dialog prompt = mobilePrompt;
        // The video offers only outside links, so a second dialog follows the mobile prompt; its
        // OK opens the browser and nothing plays.
        waitFor(() -> ShadowDialog.getLatestDialog() != prompt);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.bilibili.example/v4", browser.getDataString());
        assertNull(playing(activity));
    }

    @Test
    public void aPlayUrlErrorLeavesThePlayerIdle() throws Exception {
        BeautyVideo missing = serverVideo("v3");
        // Renaming the id gives a video whose play-URL request fails, so the player must never
        // load an item.
        missing.id = "gone";
        PlayerV2Activity activity = open(missing);
        // The sleep gives the failing request time to answer before the player is checked.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(playing(activity));
    }

    @Test
    public void theWebFallbackLoadsTheBackupUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerV2WebBackupActivity.class)
                .putExtra("backup_play_url", "http://www.bilibili.example/v4");
        PlayerV2WebBackupActivity activity = Robolectric.buildActivity(PlayerV2WebBackupActivity.class, intent).setup().get();
        assertEquals("http://www.bilibili.example/v4",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aTapOnARelatedVideoPlaysIt() throws Exception {
        final PlayerV2Activity activity = open(serverVideo("v1"));
        waitFor(() -> "http://media.example/videos/1.mp4".equals(playing(activity)));
        RecyclerView related = related(infoList(activity));
        // the other videos of category 1 come first: v2 heads the list
        tap(related.findViewHolderForAdapterPosition(0).itemView);
        // Each new video shows the mobile-data prompt again and must be confirmed before it plays.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> "http://media.example/videos/2.mp4".equals(playing(activity)));
    }

    @Test
    public void thePlayButtonShowsPlayOncePausedAndPauseOncePlaying() throws Exception {
        final PlayerV2Activity activity = open(serverVideo("v1"));
        waitFor(() -> "http://media.example/videos/1.mp4".equals(playing(activity)));
        ImageButton play = (ImageButton) activity.findViewById(R.id.play_btn);
        // The first tap pauses and shows the play icon, the second resumes and shows pause; the
        // drawable is identified by the resource it was made from.
        tap(play);
        assertEquals(R.mipmap.ic_play_normal, shadowOf(play.getDrawable()).getCreatedFromResId());
        tap(play);
        assertEquals(R.mipmap.ic_pause_normal, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDescriptionOfJustTheCollapsedLinesIsNotResizedByATap() {
        VideoInfoCard card = new VideoInfoCard(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        BeautyVideo video = new BeautyVideo();
        // Eight short lines, tapped at a fixed width of 320 with unspecified height; the tap must
        // leave the height as wrap-content rather than resizing the view.
        video.des = "1\n2\n3\n4\n5\n6\n7\n8";
        card.setData(video);
        card.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tap(card.findViewById(R.id.expandable_text));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, card.findViewById(R.id.expand_text_view).getLayoutParams().height);
    }

    @Test
    public void aCommentNeedsSignInAUserNameAndTwoCharacters() throws Exception {
        PlayerV2Activity activity = open(serverVideo("v2"));
        VCommentFragment comments = page(activity, 1);
        View write = comments.getView().findViewById(R.id.view_empty_comment).findViewById(R.id.btn_write_comment);
        View decor = activity.getWindow().getDecorView();
        // signed out: no editor, the sign-in screen opens
        tap(write);
        assertNull(decor.findViewById(R.id.edit_comment));
        assertEquals("com.dorletor.beautyidea.ui.sign.SignActivity",
                shadowOf(activity).getNextStartedActivity().getAction());

        // Signed in with no user name, so the editor opens but the send fails later for want of a
        // profile.
        signIn("13800000002", null);
        tap(write);
        EditText editor = (EditText) decor.findViewById(R.id.edit_comment);
        View send = decor.findViewById(R.id.btn_send);
        // Send stays disabled until the text has at least two characters: one character keeps it
        // off, two enable it.
        assertFalse(send.isEnabled());
        editor.setText("好");
        assertFalse(send.isEnabled());
        editor.setText("好看");
        tap(send);
        // no user name on the account yet: the profile has to be completed first
        assertTrue(ShadowToast.showedToast("请完善个人资料"));
        // The confirmation toast must not appear, since the comment is stopped before it is sent.
        assertFalse(ShadowToast.showedToast("您的评论已提交！"));
    }
}
