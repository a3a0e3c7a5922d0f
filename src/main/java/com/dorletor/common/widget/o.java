package com.dorletor.common.widget;

/** Told when a SlideCutListView row was swiped out. */
public interface o {
    void removeItem(n direction, int position);
}
