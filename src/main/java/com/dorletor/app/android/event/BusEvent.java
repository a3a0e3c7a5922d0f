/*
 * Contract for the events carried by RxBus: an integer type and a payload.
 */
package com.dorletor.app.android.event;

public interface BusEvent {
    int getType();// 事件类型（用于区分发自那个地方）

    Object getData();// 事件真正的数据
}
