/*
 * Stand-in for the Taobao AppLink SDK's URI parameter (not served).
 */
package com.taobao.applink.param;

public class TBURIParam extends TBBaseParam {
    public final String uri;

    public TBURIParam(String uri) {
        this.uri = uri;
    }
}
