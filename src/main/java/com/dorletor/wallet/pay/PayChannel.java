/*
 * Source-only string constants that name the payment channel reported to PayStatusListener
 * callbacks.
 */
package com.dorletor.wallet.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付渠道
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayChannel {
  /**
   * 微信支付
   */
  String WEIXIN = "weixin";
  /**
   * 支付宝支付
   */
  String ALIPAY = "alipay";

  String BEAUTY = "beauty";
}
