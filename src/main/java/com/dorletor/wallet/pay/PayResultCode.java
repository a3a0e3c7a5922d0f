package com.dorletor.wallet.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付结果
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayResultCode {
  /**
   * 支付成功
   */
  int SUCCESS = 1;

  /**
   * 支付失败
   */
  int FAILURE = 2;

  /**
   * 订单信息无效
   */
  int INVALID_ORDER = 3;

  /**
   * 支付异常
   */
  int EXCEPTION = 4;
}
