/*
 * BasePresenter is expected to subscribe to RxBus when it is constructed and to call onRefresh for
 * SUCCESS and REFRESH events until it is detached. CountingPresenter counts those calls. Events
 * are posted with a pause and a main-looper idle, because delivery is not immediate.
 */
package com.dorletor.app.android.presenter;

import com.dorletor.app.android.event.BusEvent;
import com.dorletor.app.android.event.EventType;
import com.dorletor.app.android.event.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** A sign-in posts a SUCCESS event: every live presenter reloads, a detached one no longer does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresenterBusTest {

    /**
     * A presenter with a null view whose only behaviour is counting onRefresh calls; the other
     * callbacks do nothing.
     */
    static class CountingPresenter extends BasePresenter<BaseView> {
        int refreshes;

        CountingPresenter() {
            super(null);
        }

        @Override
        public void onResult(Object response, int requestCode) {
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void dispatch(Object... params) {
        }
    }

    /**
     * Posts an event that carries only a type, then sleeps 200 ms and idles the main looper so the
     * delivery has run before the caller asserts.
     */
    private static void post(final int type) throws InterruptedException {
        RxBus.getInstance().post(new BusEvent() {
            @Override
            public int getType() {
                return type;
            }

            @Override
            public Object getData() {
                return null;
            }
        });
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void livePresentersReloadOnSignInAndDetachedOnesDoNot() throws InterruptedException {
        CountingPresenter live = new CountingPresenter();
        CountingPresenter gone = new CountingPresenter();
        // Gives the subscriptions made by both constructors time to take effect before the first
        // post.
        Thread.sleep(200);
        post(EventType.SUCCESS);
        assertEquals(1, live.refreshes);
        assertEquals(1, gone.refreshes);

        // After detach, gone stays at 1 while live reaches 2, which shows detach stops delivery
        // and that REFRESH triggers onRefresh as SUCCESS does.
        gone.detach();
        post(EventType.REFRESH);
        assertEquals(2, live.refreshes);
        assertEquals(1, gone.refreshes);
    }
}
