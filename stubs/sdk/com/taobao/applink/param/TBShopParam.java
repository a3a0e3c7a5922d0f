/*
 * Stand-in for the Taobao AppLink SDK's shop parameter (not served).
 */
package com.taobao.applink.param;

public class TBShopParam extends TBBaseParam {
    public final String shopId;

    public TBShopParam(String shopId) {
        this.shopId = shopId;
    }
}
