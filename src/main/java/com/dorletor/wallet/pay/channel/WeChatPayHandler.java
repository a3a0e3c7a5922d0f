/*
 * Starts a WeChat payment. It parses the order string as JSON, copies its fields into a PayReq,
 * and sends it through a WeChat API created on first use. Unlike the Alipay handler, pay() reports
 * neither onStart nor onFinish and delivers no result. The outcome is reported only when
 * handlePayResult(boolean) is called separately.
 */
package com.dorletor.wallet.pay.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorletor.wallet.pay.PayChannel;
import com.dorletor.wallet.pay.PayResultCode;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付相关操作
 */
public class WeChatPayHandler extends PayHandler {
  /**
   * 微信支付Handler
   */
  private IWXAPI api;
  private Context context;

  public WeChatPayHandler(Activity activity) {
    super(activity);
    // The same object as activity, kept as a Context for creating the WeChat API.
    this.context = activity;
  }

  @Override public void pay() {
    if (payStatusListener == null) {
      throw new IllegalArgumentException("payStatusListener不能为空,setPayStatusListener中设置");
    }
    try {
      // An empty or null order string is reported as INVALID_ORDER, and the JSON is never parsed.
      if (TextUtils.isEmpty(orderInfo.getOrderStr())) {
        payStatusListener.onPayError(PayChannel.WEIXIN, PayResultCode.INVALID_ORDER, "订单信息为空");
        return;
      }
      // The order string must be a JSON object with the keys AppId, PartnerId, PrepayId, NonceStr,
      // TimeStamp, PackageValue and Sign. A missing key makes getString throw, and the catch below
      // reports that as EXCEPTION.
      JSONObject retobj = new JSONObject(orderInfo.getOrderStr());
      if (retobj != null) {
        PayReq payReq = new PayReq();
        String appId = retobj.getString("AppId");
        // The exception thrown for an empty AppId is caught below, so the listener gets EXCEPTION
        // instead of the caller seeing the throw.
        if (TextUtils.isEmpty(retobj.getString("AppId"))) {
          throw new IllegalArgumentException("微信AppID不能为空");
        }
        // The API is created and registered once, with the AppId of the first order. Later orders
        // reuse it even if their AppId differs.
        if (api == null) {
          api = WXAPIFactory.createWXAPI(context, appId);
          api.registerApp(appId);
        }
        payReq.appId = appId;
        payReq.partnerId = retobj.getString("PartnerId");
        payReq.prepayId = retobj.getString("PrepayId");
        payReq.nonceStr = retobj.getString("NonceStr");
        payReq.timeStamp = retobj.getString("TimeStamp");
        payReq.packageValue = retobj.getString("PackageValue");
        payReq.sign = retobj.getString("Sign");
        // sendReq hands the request to the WeChat app. No payment result comes back through this
        // method.
        api.sendReq(payReq);
      } else {
        payStatusListener.onPayError(PayChannel.WEIXIN, PayResultCode.FAILURE,
            "支付失败" + retobj.getString("retmsg"));
      }
    } catch (Exception e) {
      Log.e("BeautyWXPay", "支付失败," + e.getMessage());
      // Any parse or SDK failure is logged and reported as EXCEPTION with a fixed message.
      payStatusListener.onPayError(PayChannel.WEIXIN, PayResultCode.EXCEPTION, "支付出现异常");
    }
  }

  /**
   * 支付结果
   *
   * @param success 是否成功
   */
  public void handlePayResult(boolean success) {
    // Both outcomes pass the stored order, and neither sends onFinish. The listener must already
    // be set, or this throws.
    if (success) {
      payStatusListener.onPayResult(PayChannel.WEIXIN, PayResultCode.SUCCESS, orderInfo, "支付成功");
    } else {
      payStatusListener.onPayResult(PayChannel.WEIXIN, PayResultCode.FAILURE, orderInfo, "");
    }
  }
}
