/*
 * Stand-in for the Taobao AppLink SDK's URI parameter (not served).
 */
package com.taobao.applink.param;

public class f extends b {
    public final String uri;

    public f(String uri) {
        this.uri = uri;
    }
}
