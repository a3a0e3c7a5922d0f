package com.dorletor.app.android.recyclerhelper.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Maps each layout manager kind to ItemTouchHelper movement flags. Each constant casts lm to its
 * own manager class, so picking the wrong constant throws ClassCastException.
 */
enum LayoutType {

    /**
     * Indicate the RecyclerView have a {@link android.support.v7.widget.LinearLayoutManager}.
     */
    LINEAR {
        @Override
        int getDragFlags(RecyclerView.LayoutManager lm) {
            //the drag direction follows the layout orientation.
            int orientation = ((LinearLayoutManager) lm).getOrientation();
            return orientation == LinearLayoutManager.VERTICAL
                    ? ItemTouchHelper.DOWN | ItemTouchHelper.UP
                    : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        @Override
        int getSwipeFlags(RecyclerView.LayoutManager lm) {
            //the swipe direction is across the drag direction.
            int orientation = ((LinearLayoutManager) lm).getOrientation();
            // Swipe goes only one way: right in a vertical list, up in a horizontal one.
            return orientation == LinearLayoutManager.VERTICAL
                    ? ItemTouchHelper.RIGHT
                    : ItemTouchHelper.UP;
        }
    },

    /**
     * Grid items may drag in all four directions because neighbours sit on both axes.
     */
    GRID {
        @Override
        int getDragFlags(RecyclerView.LayoutManager lm) {
            //grid layout can drag up|down|left|right
            return ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        @Override
        int getSwipeFlags(RecyclerView.LayoutManager lm) {
            int orientation = ((GridLayoutManager) lm).getOrientation();
            // Swipe runs across the scroll axis: right only when vertical, up or down when
            // horizontal.
            return orientation == GridLayoutManager.VERTICAL
                    ? ItemTouchHelper.RIGHT
                    : ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        }
    },

    STAGGERED {
        @Override
        int getDragFlags(RecyclerView.LayoutManager lm) {
            //staggered layout can drag up|down|left|right
            return ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        @Override
        int getSwipeFlags(RecyclerView.LayoutManager lm) {
            int orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
            // Same rule as GRID, read from the staggered manager's own orientation constant.
            return orientation == StaggeredGridLayoutManager.VERTICAL
                    ? ItemTouchHelper.RIGHT
                    : ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        }
    };

    /**
     * Swipe direction flags
     *
     * @param lm The layout manager of the RecyclerView.
     * @return Appropriate swipe flags for given LayoutManager.
     */
    abstract int getSwipeFlags(RecyclerView.LayoutManager lm);

    /**
     * Drag direction flags
     *
     * @param lm The layout manager of the RecyclerView.
     * @return Appropriate drag flags for given LayoutManager.
     */
    abstract int getDragFlags(RecyclerView.LayoutManager lm);

}
