/*
 * Stand-in for the Taobao AppLink SDK's item-detail parameter (not served).
 */
package com.taobao.applink.param;

public class TBDetailParam extends TBBaseParam {
    public final String itemId;

    public TBDetailParam(String itemId) {
        this.itemId = itemId;
    }
}
