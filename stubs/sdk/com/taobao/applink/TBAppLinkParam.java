/*
 * Stand-in for the Taobao AppLink SDK's init parameters (not served), under the name the code uses.
 */
package com.taobao.applink;

public class TBAppLinkParam {
    public final String appKey;
    public final String appSecret;
    public final String backUrl;
    public final String pid;

    public TBAppLinkParam(String appKey, String appSecret, String backUrl, String pid) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.backUrl = backUrl;
        this.pid = pid;
    }
}
