package com.dorletor.common.widget;

/** Load-more callback of the a_2 scroll listener. */
public interface b {
    void execute();
}
