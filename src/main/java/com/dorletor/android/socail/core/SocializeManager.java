/*
 * Runs a WeChat sign-in in two halves: login checks the app, registers the key, stores the
 * callback in a static field and sends an auth request; handleWeChatResp, reached from
 * BaseWXEntryActivity when WeChat answers, takes that callback and reports success, cancel or
 * error. Only one sign-in can be pending, because a later login overwrites the stored callback.
 */
package com.dorletor.android.socail.core;

import android.app.Activity;

import com.dorletor.android.socail.config.ShareKeys;
import com.dorletor.android.socail.listener.auth.SocializeListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party sign-in: asks the WeChat app for authorisation; the answer comes back through the
 * app's WXEntryActivity.
 */
public class SocializeManager {
    public static final int REQUEST_CODE_LOGIN = 1;

    private static SocializeListener listener;

    public static void login(Activity activity, SocializeMedia media, SocializeListener callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareKeys.getWeChatKey(), true);
        // When WeChat is missing, the error is reported at once and no callback is stored, so
        // nothing is left waiting for an answer.
        if (!api.isWXAppInstalled()) {
            callback.onError(media, REQUEST_CODE_LOGIN, new IllegalStateException("WeChat is not installed"));
            return;
        }
        api.registerApp(ShareKeys.getWeChatKey());
        // Stored before sendReq so the callback is already in place when the answer comes back.
        listener = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    public static void handleWeChatResp(BaseResp resp) {
        // The slot is cleared before any check, so each callback fires at most once, and any
        // response, auth or not, ends the pending sign-in.
        SocializeListener callback = listener;
        listener = null;
        if (callback == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Map<String, String> data = new HashMap<>();
            // Handed on under the key the app reads; the exchange of this code for a token at WeChat's server is not made here.
            data.put("access_token", ((SendAuth.Resp) resp).code);
            data.put("openid", resp.openId);
            callback.onSuccess(SocializeMedia.WEIXIN, REQUEST_CODE_LOGIN, data);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onError(SocializeMedia.WEIXIN, REQUEST_CODE_LOGIN, new Exception(resp.errStr));
        }
    }
}
