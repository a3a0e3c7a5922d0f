package com.dorletor.wallet.pay;

/**
 * 支付状态
 */
public interface PayStatusListener {

  /**
   * 开始支付
   */
  void onStart();

  /**
   * 发生错误回调
   *
   * @param channel 支付渠道，使用
   * {@link PayChannel#ALIPAY,PayChannel#WEIXIN,PayChannel#BEAUTY}
   * @param resultCode 返回码 {@link PayResultCode#FAILURE}
   * @param orderInfo 订单信息，根据不同支付渠道做解析
   */
  void onPayError(@PayChannel String channel, @PayResultCode int resultCode, String orderInfo);

  /**
   * 支付结果回调
   *
   * @param channel 支付渠道，使用
   * {@link PayChannel#ALIPAY,PayChannel#WEIXIN,PayChannel#BEAUTY}
   * @param resultCode 返回码 {@link PayResultCode#SUCCESS}
   * @param payOrder 订单对象
   * @param orderInfo 订单信息，根据不同支付渠道做解析
   */
  void onPayResult(@PayChannel String channel, @PayResultCode int resultCode, PayOrder payOrder,
      String orderInfo);

  /**
   * 支付结束回调
   */
  void onFinish();
}
