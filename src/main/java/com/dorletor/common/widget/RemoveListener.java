package com.dorletor.common.widget;

/** Told when a SlideCutListView row was swiped out. */
public interface RemoveListener {
    void removeItem(RemoveDirection direction, int position);
}
