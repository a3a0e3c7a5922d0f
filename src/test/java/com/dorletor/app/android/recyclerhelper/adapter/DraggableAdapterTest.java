/*
 * A DraggableAdapter with two rows, each a 40 px high FrameLayout holding a 40 by 40 handle at its
 * right end. The list is measured and laid out at 320 by 200 so the rows' positions are fixed. A
 * DOWN touch that lands on row 0's handle must make the DragStartListener receive row 0's holder,
 * once.
 */
package com.dorletor.app.android.recyclerhelper.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A list whose rows are dragged by a handle at the screen's right edge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraggableAdapterTest {

    /**
     * The holder allows dragging but never swiping, and its drag handle is the view passed in at
     * construction.
     */
    static class RowHolder extends BaseItemHolder {
        final View handle;

        RowHolder(FrameLayout row, View handle) {
            super(row);
            this.handle = handle;
        }

        @Override
        public boolean canDrag() {
            return true;
        }

        @Override
        public boolean canSwipe() {
            return false;
        }

        @Override
        public View getDragHandle() {
            return handle;
        }
    }

    @Test
    public void aTouchOnTheHandleOfADraggableRowStartsTheDrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Only onCreateViewHolder is supplied; the adapter's other methods are inherited, and its
        // items come from setItems.
        DraggableAdapter<String, RowHolder> adapter = new DraggableAdapter<String, RowHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                View handle = new View(parent.getContext());
                // Gravity.END places the handle from 280 to 320 px across a 320 px row, and from 0
                // to 40 px down row 0.
                row.addView(handle, new FrameLayout.LayoutParams(40, 40, Gravity.END));
                return new RowHolder(row, handle);
            }
        };
        final List<BaseItemHolder> dragged = new ArrayList<>();
        adapter.setDragStartListener(new DraggableAdapter.DragStartListener() {
            @Override
            public void startDrag(BaseItemHolder viewHolder) {
                dragged.add(viewHolder);
            }
        });
        adapter.setItems(Arrays.asList("a", "b"));
        // The items and the drag flag are both set before the adapter is attached to the list.
        adapter.setDragEnabled(true);
        list.setAdapter(adapter);
        // Measuring and laying out by hand gives a known 320 by 200 size without waiting for the
        // activity's layout pass; both 40 px rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 200);

        long now = SystemClock.uptimeMillis();
        // x = 300 falls inside 280 to 320 and y = 20 inside row 0's 0 to 40, so the touch lands on
        // row 0's handle.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 20, 0));
        // Exactly one drag start is expected, with the holder at adapter position 0.
        assertEquals(Arrays.asList(list.findViewHolderForAdapterPosition(0)), dragged);
    }
}
