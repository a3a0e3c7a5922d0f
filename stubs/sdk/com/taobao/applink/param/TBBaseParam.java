/*
 * Stand-in for the Taobao AppLink SDK's base jump parameter (not served), under the name the code
 * uses: a back URL and extra query parameters.
 */
package com.taobao.applink.param;

import java.util.HashMap;

public class TBBaseParam {
    public String backUrl;
    public final HashMap<String, String> extraParams = new HashMap<String, String>();

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setExtraParams(HashMap<String, String> params) {
        extraParams.putAll(params);
    }
}
