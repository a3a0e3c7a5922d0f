/*
 * Base for channel-specific payment handlers. A caller sets the order and the status listener,
 * then calls pay(), which each subclass implements using the shared activity.
 */
package com.dorletor.wallet.pay.channel;

import android.app.Activity;

import com.dorletor.wallet.pay.PayOrder;
import com.dorletor.wallet.pay.PayStatusListener;

/**
 * 支付操作基类
 */
public abstract class PayHandler {

  /**
   * 订单信息
   */
  protected PayOrder orderInfo;

  /**
   * 支付状态监听器
   */
  protected PayStatusListener payStatusListener;

  /**
   * 上下文，支付操作使用Activity而非Fragment等
   */
  protected Activity activity;

  public PayHandler(Activity activity) {
    this.activity = activity;
  }

  /**
   * This constructor leaves activity null, so a subclass built with it must not use the activity.
   */
  public PayHandler() {
  }

  /**
   * 设置支付订单信息
   *
   * @param payOrder 订单信息
   */
  public void setOrderInfo(PayOrder payOrder) {
    // Must be called before pay(), which reads the order without a null check.
    this.orderInfo = payOrder;
  }

  /**
   * 设置支付监听器
   *
   * @param listener 监听器
   */
  public void setPayStatusListener(PayStatusListener listener) {
    this.payStatusListener = listener;
  }

  /**
   * 开始支付
   */
  public abstract void pay();
}
