/*
 * Bridges the adapter's drag-start callback to an ItemTouchHelper: each startDrag call hands the
 * touched holder to that helper, which then runs the drag.
 */
package com.dorletor.app.android.recyclerhelper.adapter;

import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragStarter implements DraggableAdapter.DragStartListener {

    private final ItemTouchHelper touchHelper;

    public ItemDragStarter(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public void startDrag(BaseItemHolder holder) {
        touchHelper.startDrag(holder);
    }

}
