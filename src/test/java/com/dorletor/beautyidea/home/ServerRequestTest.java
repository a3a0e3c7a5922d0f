/*
 * Drives the presenters against the in-process server started by the class rule, with one view
 * object storing each callback's result in a field. Results come back on the main looper. Each
 * test starts presenter calls, lets await idle that looper until the awaited fields are set, then
 * asserts. The second test also shows that a header map replaced after sign-in is used by a
 * presenter created before it.
 */
package com.dorletor.beautyidea.home;

import android.os.Looper;

import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.bean.BeautyCommercial;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyUser;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.login.LoginPresenter;
import com.dorletor.beautyidea.login.LoginView;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.video2.FavoriteView;
import com.dorletor.beautyidea.video3.VideoPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Presenter calls go through RequestConfig.create → ServiceFactory → the stand-in server and come back as beans.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    /**
     * Being a class rule, the server is up and its URL set before Robolectric creates the
     * Application; all tests in this class share one server, so a user registered by one test
     * stays registered for the others.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /** Runs the main looper (where the results are delivered) until the condition holds. */
    static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before any idling, so a result already delivered ends the loop
        // at once; otherwise the wait gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * One object implements all four view interfaces, so a single instance can be handed to
     * HomePresenter, LoginPresenter and both VideoPresenter classes; callbacks no test checks stay
     * empty.
     */
    static class Views implements HomeView, LoginView, FavoriteView, com.dorletor.beautyidea.video.VideoView {
        List<BeautyVideo> today, choice;
        List<BeautyWares> wares;
        List<BeautyCommercial> icons;
        Integer registered;
        BeautyUser user;
        /**
         * showFavorite appends whatever it gets, a null included, so tests wait on the list's size
         * and read each reply by position.
         */
        List<BeautyFavorite> favorites = new ArrayList<>();
        String error;

        public void showWares(List<BeautyWares> list) { wares = list; }
        public void showBusIcons(List<BeautyCommercial> list) { icons = list; }
        public void showHomeVideos(List<BeautyVideo> todayList, List<BeautyVideo> choiceList) { today = todayList; choice = choiceList; }
        public void showRegisterResult(int resultCode) { registered = resultCode; }
        public void showCheckResult(int resultCode) { }
        public void showLoginResult(int resultCode, BeautyUser basUser, String type) { user = basUser; }
        public void showRelatedVideos(List<BeautyVideo> videos) { }
        public void showFavorite(BeautyFavorite favorite) { favorites.add(favorite); }
        public void showVideos(List<BeautyVideo> videos) { }
        public void showComments(List<BeautyComment> list) { }
        public void showPlayUrl(String url) { }
        public void showNewComment(BeautyComment comment) { }
        public void showError(int code, String message, Throwable t) { error = message; }
    }

    @Test
    public void homeFeedComesBackAsBeans() throws Exception {
        final Views view = new Views();
        HomePresenter presenter = new HomePresenter(view);
        presenter.loadHomeVideos();
        presenter.loadBusIcons();
        presenter.loadWares(1, 4);
        // today is left out of the condition because showHomeVideos sets it together with choice.
        await(() -> view.choice != null && view.icons != null && view.wares != null);

        assertEquals(9, view.choice.size()); // the enabled videos, newest first
        assertEquals("v9", view.choice.get(0).id);
        assertEquals(2, view.today.size());
        assertEquals(2, view.icons.size());
        assertEquals(4, view.wares.size()); // recommended products in state 1, 2 or 3, first page of 4
        assertEquals("粉底液", view.wares.get(0).name);
    }

    @Test
    public void tokenSetAfterSignInReachesServicesMadeBefore() throws Exception {
        final Views view = new Views();
        VideoPresenter videos = new VideoPresenter(view);
        LoginPresenter login = new LoginPresenter(view);

        videos.updateFavorite("v1", false);
        // Waiting for either outcome keeps the test from hanging; the assertion below then tells
        // which one arrived.
        await(() -> view.error != null || view.favorites.size() == 1);
        assertTrue(view.favorites.isEmpty()); // refused: nobody signed in

        login.register("13800000001", "secret");
        await(() -> view.registered != null);
        login.login("13800000001", "secret");
        await(() -> view.user != null);
        // A copy with the token added replaces the shared map instead of changing it in place; the
        // second updateFavorite passes only if the VideoPresenter created earlier picks up the new
        // map.
        Map<String, String> headers = new HashMap<>(RequestConfig.headers);
        headers.put("X-Beauty-App-Token", view.user.appToken);
        RequestConfig.headers = headers; // as BeautyApp.updateRequestHeaders does after sign-in

        videos.updateFavorite("v1", false);
        await(() -> !view.favorites.isEmpty());
        BeautyFavorite added = view.favorites.get(0);
        assertNotNull(added);
        assertEquals("v1", added.vId);
        // Called with true and the favorite's own id rather than the video id, the view receives
        // null, checked as the second list entry.
        videos.updateFavorite(added.id, true);
        await(() -> view.favorites.size() == 2);
        assertNull(view.favorites.get(1));
    }

    @Test
    public void aRefusedCommentReachesTheView() throws Exception {
        final Views view = new Views();
        // This is the VideoPresenter of the video package; only an error message ends the wait.
        new com.dorletor.beautyidea.video.VideoPresenter(view).publishComment("v1", "Nice");
        await(() -> view.error != null); // refused: nobody signed in
    }
}
