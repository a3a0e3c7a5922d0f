/*
 * Builds a two-row RecyclerView with a ClickableAdapter and a two-item GroupView, both reporting
 * to one recording ItemClickListener. The tests tap whole rows and their child views and compare
 * the recorded calls in order. ClickUtils has a fast-tap guard, so before each test its remembered
 * time is reset and the main looper clock is moved on. Taps are then spaced by advancing that
 * clock, not by sleeping.
 */
package com.dorletor.app.android.recyclerhelper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.app.android.view.BaseItemView;
import com.dorletor.app.android.view.GroupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Row and child taps of a ClickableAdapter list and of a GroupView, as the screens' ItemClickListeners get them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickRoutingTest {
    /**
     * Filled by recorder in call order; each test compares the whole list, so both the number of
     * callbacks and their order matter.
     */
    private final List<String> calls = new ArrayList<>();
    private RecyclerView list;
    /**
     * Each entry records which callback ran and the position it got. " edit" is added when the
     * view handed over has the id android.R.id.edit, so an entry also shows whether the listener
     * received the edit child or some other view.
     */
    private final ItemClickListener recorder = new ItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            calls.add("item " + position + (v.getId() == android.R.id.edit ? " edit" : ""));
        }

        @Override
        public void onItemChildClick(View v, int position) {
            calls.add("child " + position + (v.getId() == android.R.id.edit ? " edit" : ""));
        }
    };

    /**
     * Each row is a FrameLayout holding one TextView with the id android.R.id.edit. Binding does
     * nothing because only the click wiring is tested, and getItemCount reads the data that addAll
     * fills.
     */
    class RowAdapter extends ClickableAdapter<ClickableAdapter.DataViewHolder, String> {
        RowAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(context);
            TextView edit = new TextView(context);
            edit.setId(android.R.id.edit);
            row.addView(edit);
            return new DataViewHolder<String>(row) {
                @Override
                public int[] getChildIds() {
                    return new int[]{android.R.id.edit};
                }
            };
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    @Before
    public void showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RowAdapter adapter = new RowAdapter(activity);
        // Two items, so rows exist at positions 0 and 1.
        adapter.addAll(Arrays.asList("a", "b"));
        adapter.setItemClickListener(recorder);
        list.setAdapter(adapter);
        // As the activity's content the list is laid out, so getChildAt returns row views in the
        // tests.
        activity.setContentView(list);
        // The fast-tap guard remembers the last tap of earlier tests, at a clock each test starts
        // again: forget it and start well after it.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
    }

    @Test
    public void rowTapIsAnItemClickChildTapAChildClickAndQuickRetapsAreIgnored() {
        list.getChildAt(1).performClick();
        // Time between taps is made by moving the main looper clock forward: 600 ms here and 200
        // ms before the third tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        list.getChildAt(0).findViewById(android.R.id.edit).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("item 1", "child 1", "child 0 edit"), calls);
    }

    @Test
    public void inAGroupViewTooAnItemTapIsAnItemClickAndAChildTapAChildClick() {
        GroupView group = new GroupView(list.getContext());
        // Two columns and two items rendered below give one row of two item views.
        group.setColumnCount(2);
        group.setItemViewProvider(new GroupView.ItemViewProvider() {
            @Override
            public BaseItemView createItemView(ViewGroup parent, GridLayout.LayoutParams params, int i) {
                return new BaseItemView<String>(parent.getContext(), parent) {
                    @Override
                    public void initViews(View view) {
                    }

                    @Override
                    public void bindData(String data) {
                    }

                    @Override
                    public int getLayoutId() {
                        return android.R.layout.simple_list_item_2;
                    }
                };
            }

            @Override
            public int[] getClickIds() {
                return new int[]{android.R.id.text1};
            }
        });
        group.setOnItemClickListener(recorder);
        group.renderItems(2);
        group.getChildAt(1).performClick();
        // The same clock step as in the list test separates the item tap from the child tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        group.getChildAt(0).findViewById(android.R.id.text1).performClick();
        assertEquals(Arrays.asList("item 1", "child 1", "child 0"), calls);
    }
}
