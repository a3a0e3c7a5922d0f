package com.dorletor.app.android.widget.observableScroll;

/**
 * State of a scrolling view reported to ScrollViewCallbacks: STOP once it has come to rest.
 */
public enum ScrollState {
    STOP
}
