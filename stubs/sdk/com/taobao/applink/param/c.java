/*
 * Stand-in for the Taobao AppLink SDK's item-detail parameter (not served).
 */
package com.taobao.applink.param;

public class c extends b {
    public final String itemId;

    public c(String itemId) {
        this.itemId = itemId;
    }
}
