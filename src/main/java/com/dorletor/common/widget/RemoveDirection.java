package com.dorletor.common.widget;

/** Direction a SlideCutListView row was swiped out. */
public enum RemoveDirection {
    RIGHT, LEFT
}
