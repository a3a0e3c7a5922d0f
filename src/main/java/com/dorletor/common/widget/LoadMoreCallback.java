package com.dorletor.common.widget;

/** Load-more callback of DetectScrollListener. */
public interface LoadMoreCallback {
    void execute();
}
