/*
 * Integer event codes that BasePresenter compares with BusEvent.getType() when a bus event
 * arrives.
 */
package com.dorletor.app.android.event;

/**
 * 事件类型
 *
 */
public class EventType {
    // 成功
    public static int SUCCESS = 1;
    public static int REFRESH = 2;
}
