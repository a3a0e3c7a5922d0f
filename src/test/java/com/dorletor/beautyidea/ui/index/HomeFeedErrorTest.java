/*
 * Points the app at a local port with nothing listening and checks that a failed pull to refresh
 * on the home feed stops both the layout's spinner and the fragment's refreshing flag.
 */
package com.dorletor.beautyidea.ui.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import static org.junit.Assert.assertFalse;

/** The server can't be reached: a pull to refresh ends with the spinner stopped. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedErrorTest {

    @BeforeClass
    public static void deadServer() throws Exception {
        // Port 0 asks for a free port; closing the socket straight away leaves nothing listening
        // there, so connections to it fail unless another process takes the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            // The property named by TestServer.API_URL is set before any test in the class
            // launches the app.
            System.setProperty(TestServer.API_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @AfterClass
    public static void clear() {
        // Cleared so that later test classes do not get the dead address.
        System.clearProperty(TestServer.API_URL);
    }

    @Test
    public void serverErrorStopsRefreshing() throws Exception {
        FragmentActivity activity = (FragmentActivity) Screen.launch();
        BeautyIndexFragment home = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BeautyIndexFragment) {
                home = (BeautyIndexFragment) fragment;
            }
        }
        // The fragment's root view is the SwipeRefreshLayout itself; if no BeautyIndexFragment was
        // found, home is still null and this line throws.
        final SwipeRefreshLayout layout = (SwipeRefreshLayout) home.getView();
        // The spinner is turned on first, as a user's pull would, so the check shows that
        // onRefresh's failure path turns it off.
        layout.setRefreshing(true);
        home.onRefresh();
        final BeautyIndexFragment fragment = home;
        // Both the fragment's flag and the layout must clear, because the flag can change before
        // or after the view is updated.
        Screen.waitUntil(() -> !fragment.refreshing && !layout.isRefreshing());
        assertFalse(layout.isRefreshing());
    }
}
