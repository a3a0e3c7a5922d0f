/*
 * Stand-in for the Taobao AppLink SDK's base jump parameter (not served), under the name the code
 * uses: a back URL and extra query parameters.
 */
package com.taobao.applink.param;

import java.util.HashMap;

public class b {
    public String backUrl;
    public final HashMap<String, String> extraParams = new HashMap<String, String>();

    /** setBackUrl */
    public void 放弃吧(String backUrl) {
        this.backUrl = backUrl;
    }

    /** setExtraParams */
    public void 放弃吧(HashMap<String, String> params) {
        extraParams.putAll(params);
    }
}
