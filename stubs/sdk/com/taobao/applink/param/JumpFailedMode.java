/*
 * Stand-in for the Taobao AppLink SDK's jump-failure mode (not served).
 */
package com.taobao.applink.param;

public enum JumpFailedMode {
    OPEN_H5
}
