package com.dorletor.app.android.presenter;

/**
 * Interface for presenter view layer
 */
public interface BaseView {
}
