/*
 * Stand-in for the Taobao AppLink SDK's shop parameter (not served).
 */
package com.taobao.applink.param;

public class e extends b {
    public final String shopId;

    public e(String shopId) {
        this.shopId = shopId;
    }
}
