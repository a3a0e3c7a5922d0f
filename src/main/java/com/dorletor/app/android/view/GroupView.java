/*
 * Lays out item views in a grid and routes item and child clicks through two shared listeners.
 * renderItems asks the ItemViewProvider for one view per index and tags that view and the
 * provider's listed child views with the index. It swaps their click listeners for
 * rootClickListener or childClickListener, first pulling any listener already set out of View's
 * private fields by reflection. A click drops fast repeats, reads the index from the tag, notifies
 * the ItemClickListener and then the saved original listener.
 */
package com.dorletor.app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.util.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.reflect.Field;

/**
 * 以网格形式展示条目，并统一分发条目及其子View的点击事件
 *
 */
public class GroupView extends GridLayout {

    private ItemViewProvider itemViewProvider;

    public interface ItemViewProvider {

        /**
         * Called once per index from 0 to count-1 with that cell's layout params; renderItems adds
         * the returned object's item view to this grid.
         */
        BaseItemView createItemView(ViewGroup parent, LayoutParams params, int index);

        /**
         * Queried anew for every item; the ids name child views whose clicks are routed through
         * childClickListener.
         */
        int[] getClickIds();
    }

    public void setItemViewProvider(ItemViewProvider provider) {
        itemViewProvider = provider;
    }

    private ItemClickListener itemClickListener;

    private View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Every view given this listener was tagged with its Integer index in renderItems
            // beforehand, so the cast yields the item position.
            int index = (int) v.getTag();
            // As in ClickableAdapter, a tap on the item is an item click and is also reported to
            // onItemChildClick with the item view.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, index);
                itemClickListener.onItemChildClick(v, index);
            }
            // Calls the listener the item view had before renderItems replaced it, if one was
            // recovered.
            if (viewClickListeners != null && viewClickListeners.get(index) != null) {
                viewClickListeners.get(index).onClick(v);
            }
        }
    };
    private View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            int index = (int) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemChildClick(v, index);
            }
            if (childClickListeners != null && childClickListeners.get(index) != null) {
                // Looks up the child's own earlier listener by item index, then by the clicked
                // view's id.
                if (childClickListeners.get(index).get(v.getId()) != null) {
                    childClickListeners.get(index).get(v.getId()).onClick(v);
                }
            }
        }
    };
    /**
     * Item index to a map of child view id to that child's earlier click listener.
     */
    private SparseArray<SparseArray<View.OnClickListener>> childClickListeners = new SparseArray<>();
    /**
     * Item index to the item view's earlier click listener; cleared on each render.
     */
    private SparseArray<View.OnClickListener> viewClickListeners = new SparseArray<>();

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public GroupView(Context context) {
        this(context, null);
    }

    public GroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LayoutParams layoutParamsAt(int index) {
        // With 3 columns, index 7 lands at row 7/3 = 2 and column 7%3 = 1, spanning one column.
        Spec row = spec(index / getColumnCount());
        Spec columns = spec(index % getColumnCount(), 1);
        return new LayoutParams(row, columns);
    }

    /**
     * Call setItemViewProvider first, or this throws after possibly setting the row count.
     * Existing views and their item listeners are removed, but the child listener array keeps
     * entries from earlier renders at indices beyond the new count.
     */
    public void renderItems(int count) {
        //列数为1时，行数等于条目数
        if (getColumnCount() == 1) {
            setRowCount(count);
        }
        if (itemViewProvider == null) {
            throw new IllegalArgumentException("Must be set ItemViewProvider before creating ");
        }
        removeAllViews();
        viewClickListeners.clear();
        for (int i = 0; i < count; i++) {
            LayoutParams params = layoutParamsAt(i);
            View itemView = itemViewProvider.createItemView(this, params, i).getItemView();
            itemView.setTag(i);
            // The existing listener must be read out before setOnClickListener overwrites it.
            // finally installs rootClickListener even when reflection throws; then only a stack
            // trace is printed and nothing is saved for this index.
            if (itemView.hasOnClickListeners()) {
                try {
                    viewClickListeners.put(i, extractClickListener(itemView));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } finally {
                    itemView.setOnClickListener(rootClickListener);
                }
            } else {
                itemView.setOnClickListener(rootClickListener);
            }
            // When null, no child map is stored for this index, so one left from an earlier render
            // at the same index stays in place.
            int[] ids = itemViewProvider.getClickIds();
            if (ids != null) {
                SparseArray<OnClickListener> listeners = new SparseArray<>();
                for (int id : ids) {
                    View targetView = itemView.findViewById(id);
                    // Ids missing from this item are skipped; a found child's existing tag is
                    // replaced by the item index.
                    if (targetView != null) {
                        targetView.setTag(i);
                        if (targetView.hasOnClickListeners()) {
                            try {
                                listeners.put(id, extractClickListener(targetView));
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } finally {
                                targetView.setOnClickListener(childClickListener);
                            }
                        } else {
                            targetView.setOnClickListener(childClickListener);
                        }
                    }
                }
                childClickListeners.put(i, listeners);
            }
            addView(itemView, params);
        }
    }

    private OnClickListener extractClickListener(View itemView) throws NoSuchFieldException, IllegalAccessException {
        Class<?> clazz = itemView.getClass();
        // getDeclaredField sees only fields declared by the exact class, so the loop climbs to
        // View, which declares mListenerInfo; a plain View skips the loop.
        while (clazz != View.class) {
            clazz = clazz.getSuperclass();
        }
        Field listenerInfoField = clazz.getDeclaredField("mListenerInfo");
        listenerInfoField.setAccessible(true);
        Object listener = listenerInfoField.get(itemView);
        Field clickListenerField = listenerInfoField.getType().getDeclaredField("mOnClickListener");
        clickListenerField.setAccessible(true);
        return (View.OnClickListener) clickListenerField.get(listener);
    }
}
