package com.dorletor.app.android.recyclerhelper.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorletor.app.android.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A adapter that support the drag action.
 *
 */
public abstract class DraggableAdapter<T, K extends BaseItemHolder> extends RecyclerView.Adapter {


    /**
     * Backing list for the adapter; the item count and every position passed to notify calls refer
     * to this list.
     */
    protected final List<T> items = new ArrayList<>();

    /**
     * Item picked up by the current drag; null means no drag is in progress.
     */
    private T movedItem;

    private static final int NO_POSITION = -1;

    private int fromPosition;

    /**
     * NO_POSITION until moveItem runs, so finishMove ignores a drag that never moved.
     */
    private int toPosition = NO_POSITION;

    private boolean dragEnabled;

    private DragStartListener dragStartListener;

    private ItemActionListener<T> swipeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: every holder created by this adapter must be a K or this throws
        // ClassCastException.
        bindHolder((K) holder, position);
    }

    /**
     * Bind the item on the given position to the view-holder.
     * <p/>
     * A simple implementation is shown as bellow:
     * <p/>
     * <pre>
     * <code>
     * T item = items.get(position);
     * holder.titleContent.setText(item.title);
     * holder.descriptionContent.setText(item.description);
     * </code>
     * </pre>
     *
     * @param holder   The given view-holder that will bind to item.
     * @param position The position of the item in data-set.
     */
    public void bindHolder(final K holder, final int position) {

        // Holders without a drag handle get neither a touch listener nor a show or hide call.
        if (holder.getDragHandle() == null) {
            return;
        }
        // The handle is shown only when dragging is enabled and the holder says it can be dragged.
        if (dragEnabled && holder.canDrag()) {
            //show the drag handle; a touch on it within 200px of the screen's right edge starts dragging.
            holder.showHandle();
            holder.getDragHandle().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The edge test takes the touch x on the screen, as the screen width is. With a
                    // 1080px screen a drag starts only when x is from 880 to 1080.
                    int screenWidth = DensityUtils.getScreenSize(v.getContext())[0];
                    float xPosition = event.getRawX();
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN
                            && xPosition >= screenWidth - 200
                            && xPosition <= screenWidth) {
                        if (dragStartListener != null)
                            dragStartListener.startDrag(holder);
                    }
                    // Returning false leaves the touch unconsumed, so the handle and its parents
                    // still see the rest of the gesture.
                    return false;
                }
            });
        } else {
            holder.hideHandle();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clear the old items and add the new item list.
     *
     * @param newItems The new item list
     */
    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Just add all the item to the list.
     */
    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }


    /**
     * @return The items.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Append the value to the end of the items list.
     *
     * @param item The item that will be added to the list.
     * @return True if the adding operation success.
     */
    public boolean addItem(T item) {
        boolean success = items.add(item);
        if (success)
            notifyItemInserted(items.size() - 1);
        return success;
    }

    /**
     * Remove the item on the given position of the items list.
     *
     * @param position The position of the item in items list.
     * @return True if the removing operation success
     */
    public boolean removeItem(int position) {
        // Null items in the list make this return false and skip the removal notification even
        // though the element was removed.
        boolean success = items.remove(position) != null;
        if (success)
            notifyItemRemoved(position);
        return success;
    }

    /**
     * Clear the items list.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Insert the item at the given position of the items list.
     *
     * @param item The item that will be added into the items list.
     */
    public void insertItem(T item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void setDragStartListener(DragStartListener listener) {
        dragStartListener = listener;
    }

    public void setSwipeListener(ItemActionListener<T> swipeListener) {
        this.swipeListener = swipeListener;
    }

    void swipeItem(int position) {
        // Read before removal, because afterwards the position refers to a different item or is
        // out of range.
        T item = items.get(position);
        if (removeItem(position)) {
            if (swipeListener != null)
                swipeListener.onItemSwiped(item, position);
        }
    }

    protected boolean moveItem(int from, int to) {
        // Only the first move of a drag records the origin, so fromPosition stays the drag's
        // starting slot across many calls.
        if (movedItem == null) {
            fromPosition = from;
            movedItem = items.get(from);
        }
        toPosition = to;
        //there exists discontinuous move if quick moving
        final int absInterval = Math.abs(to - from);
        int position = from;
        if (absInterval > 1) {
            int steps = Integer.signum(to - from);
            for (int i = 0; i < absInterval; i++) {
                Collections.swap(items, position, position + steps);
                position += steps;
            }
        } else {
            Collections.swap(items, from, to);
        }
        // One notification for the whole jump matches the list state after the stepwise swaps.
        notifyItemMoved(from, to);
        return true;
    }

    void finishMove() {
        // Reports a single move, from the drag's first from to its last to, and then resets so the
        // next drag records a fresh origin.
        if (movedItem != null && toPosition != NO_POSITION) {
            if (swipeListener != null)
                swipeListener.onItemMoved(movedItem, fromPosition, toPosition);
            //reset flags
            movedItem = null;
            toPosition = NO_POSITION;
        }
    }

    void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        // Rebinds every row so each handle is shown or hidden for the new state.
        notifyDataSetChanged();
    }

    /**
     * The listener of drag action who will be notified when the item drag started.
     */
    public interface DragStartListener {

        /**
         * Start drag the item.
         *
         * @param viewHolder The view-holder of the item that will be dragged.
         */
        void startDrag(BaseItemHolder viewHolder);

    }

    public interface ItemActionListener<T> {
        void onItemSwiped(T item, int position);

        void onItemMoved(T item, int fromPosition, int toPosition);
    }

}
