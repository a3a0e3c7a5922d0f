package com.dorletor.app.android.recyclerhelper.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base class for collection item layout holder.
 *
 */
public abstract class BaseItemHolder extends RecyclerView.ViewHolder {

    /**
     * Also can call super constructor in subclass.
     * <pre>
     * <code>
     * public ConcreteItemHolder(View itemView) {
     *     super(itemView);
     *     //do other things here
     * }
     * </code>
     * </pre>
     *
     * @param itemView The view of the item layout.
     */
    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * Whether the item can be dragged.
     *
     * @return True if item can be dragged.
     */
    public abstract boolean canDrag();


    /**
     * Whether the item can be swiped.
     *
     * @return Ture if item can be swiped.
     */
    public abstract boolean canSwipe();

    /**
     * Get the drag handle view of the item layout.
     *
     * @return The drag handle view that will consume the drag action.
     */
    @Nullable
    public View getDragHandle() {
       // The default is null, meaning the item has no handle; bindHolder then skips the handle
       // setup.
       return null;
    }

    /**
     * Can override this method to judge whether show or hide the handle.
     */
    public void showHandle(){
        // This throws NullPointerException if getDragHandle returns null; bindHolder calls it only
        // after a non-null check.
        getDragHandle().setVisibility(View.VISIBLE);
    }

    /**
     * Can override this method to judge whether show or hide the handle.
     */
    public void hideHandle(){
        // GONE rather than INVISIBLE, so a hidden handle takes no space in the layout.
        getDragHandle().setVisibility(View.GONE);
    }

    /**
     * Override this method to do something when item is selected.
     */
    public void onSelected() {
    }

    /**
     * Override this method to do something when item is released.
     */
    public void onReleased() {
    }

}
