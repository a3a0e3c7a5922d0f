/*
 * Attaches LoadMoreHelper to a list of 20 rows, each 100 px tall, and counts its callbacks in
 * requests. A scroll that stops partway down must not ask for a page, and a scroll to the end must
 * ask once. A return to the end must not ask again while markLoading is in effect, nor after
 * setLoadEnd(true). It must ask again only once loading is finished and the end flag is cleared.
 */
package com.dorletor.app.android.recyclerhelper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.loadmore.LoadMoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Paged lists (comments, category videos, albums): the next page is asked for at the list's end only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagingTest {
    /**
     * Incremented by the helper's callback; the asserts read it after each scroll.
     */
    private int requests;

    @Test
    public void nextPageIsAskedAtTheEndUnlessLoadingOrEnded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // 20 rows of 100 px give 2000 px of content for the scrolls below.
                return 20;
            }
        });
        activity.setContentView(list);
        // Lays the rows out before the helper is attached, so scrollBy has laid-out rows to move.
        ShadowLooper.idleMainLooper();
        LoadMoreHelper helper = LoadMoreHelper.create(list, () -> requests++);

        // 300 px down is far from the 2000 px end, so no page is asked for.
        list.scrollBy(0, 300);
        assertEquals(0, requests);
        // 5000 px is more than the content, so the list stops at its end and the helper asks once.
        list.scrollBy(0, 5000);
        assertEquals(1, requests);

        helper.markLoading();
        // Moving up 100 px and back down reaches the end again with a fresh scroll, but the
        // loading mark blocks the request.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(1, requests);

        helper.finishLoad();
        // finishLoad clears the loading mark, but the end flag set right after still blocks the
        // next return to the end.
        helper.setLoadEnd(true);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(1, requests);

        helper.setLoadEnd(false);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        // With both loading and end cleared, the same up-and-down move asks again, bringing the
        // count to 2.
        assertEquals(2, requests);
    }
}
