/*
 * Signs in, creates a favourite and a comment through the app's own request APIs against the test
 * server, then opens ProfileActivity and checks both tabs. Each ProfileFragment, picked by its
 * "extra_type" argument, must list its one entry, and tapping it must start the player with that
 * entry's video id. A second test checks that the home avatar opens sign-in when signed out and
 * the profile when signed in.
 */
package com.dorletor.beautyidea.ui.profile;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.item.comment.CommentApi;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.index.IndexActivity;
import com.dorletor.beautyidea.ui.profile.comment.CommentAdapter;
import com.dorletor.beautyidea.ui.sign.SignActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;
import com.dorletor.beautyidea.video3.VideoApi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Shared by every test in the class through the ClassRule.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Both tabs use the same fragment class, so the one wanted is found by its "extra_type"
     * argument; a fragment without arguments would throw here.
     */
    private static RecyclerView list(ProfileActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment && f.getArguments().getInt("extra_type") == type) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Removes the next started intent, asserts that it targets the player, and returns the video
     * id it carries.
     */
    private static String playedVideo(ProfileActivity activity) {
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerV2Activity.class.getName(), player.getComponent().getClassName());
        return ((BeautyVideo) player.getSerializableExtra("extra_video_info")).id;
    }

    @Test
    public void listsTheUsersFavouritesAndCommentsAndATapOpensThePlayer() throws Exception {
        // Signing in first makes the favourite and comment requests count as this user's, so the
        // profile lists them.
        StoreTestSupport.signIn("13800000008");
        VideoApi videos = RequestConfig.create(VideoApi.class);
        CommentApi comments = RequestConfig.create(CommentApi.class);
        // toBlocking().first() waits for each response, so the data is on the server before the
        // activity loads.
        videos.updateFavorite(RequestBody.encodeBuilder(
                new RequestBuilder().put("vId", "v1"))).toBlocking().first();
        comments.updateComment(RequestBody.encodeBuilder(
                new RequestBuilder().put("vId", "v2").put("publishContent", "很实用"))).toBlocking().first();
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity activity = controller.get();

        RecyclerView favourites = list(activity, ProfileFragment.TYPE_FAVORITE);
        // Waiting for a bound holder as well as the count matters because the adapter can report
        // the item before layout creates its row.
        StoreTestSupport.waitFor(() -> favourites.getAdapter().getItemCount() == 1
                && favourites.findViewHolderForAdapterPosition(0) != null);
        StoreTestSupport.tap(favourites.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("v1", playedVideo(activity));

        // Selecting the second tab brings up the comment history list.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabview)).getTabCount());
        ((TabLayout) activity.findViewById(R.id.tabview)).getTabAt(1).select();
        RecyclerView history = list(activity, ProfileFragment.TYPE_COMMENT);
        StoreTestSupport.waitFor(() -> history.getAdapter().getItemCount() == 1
                && history.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = history.findViewHolderForAdapterPosition(0);
        // Both the adapter's item and the bound row must show the posted content.
        assertEquals("很实用", ((BeautyCommentHistory) ((CommentAdapter) history.getAdapter()).getItem(0)).publishContent);
        assertEquals("很实用", text(row.itemView, R.id.txt_comment_content));
        assertEquals("眼线画法", text(row.itemView, R.id.txt_comment_video_name));
        // The date is expected as "刚刚" because the comment was created only moments earlier in
        // this same test.
        assertEquals("刚刚", text(row.itemView, R.id.txt_comment_date));
        // The tap goes to the video info area inside the row, which must open the commented video
        // v2.
        StoreTestSupport.tap(row.itemView.findViewById(R.id.videoinfo_container));
        assertEquals("v2", playedVideo(activity));
        controller.destroy();
    }

    @Test
    public void homeAvatarOpensSignInWhenSignedOutAndTheProfileWhenSignedIn() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity home = controller.get();
        View avatar = home.findViewById(R.id.img_user_avatar);
        // The first tap happens while no one is signed in, so sign-in opens; after signIn, the
        // same view must open the profile, so the check is made at tap time.
        StoreTestSupport.tap(avatar);
        assertEquals(SignActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        StoreTestSupport.signIn("13800000010");
        StoreTestSupport.tap(avatar);
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
