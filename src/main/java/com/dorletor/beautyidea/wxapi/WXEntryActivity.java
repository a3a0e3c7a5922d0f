/*
 * WeChat callback activity that supplies the WeChat key from string resources to the base class.
 * It logs each request and response as JSON at debug level after the base class has handled it.
 */
package com.dorletor.beautyidea.wxapi;

import com.alibaba.fastjson.JSON;
import com.dorletor.android.socail.core.ui.BaseWXEntryActivity;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXEntryActivity extends BaseWXEntryActivity {
  @Override
  protected String getWechatKey() {
    return getString(R.string.wechat_key);
  }

  @Override
  public void onReq(BaseReq req) {
    super.onReq(req);
    Logger.debug(JSON.toJSONString(req));
  }

  @Override
  public void onResp(BaseResp baseResp) {
    super.onResp(baseResp);
    // Logging follows super.onResp, so the base class has already processed the response.
    Logger.debug(JSON.toJSONString(baseResp));
  }
}
