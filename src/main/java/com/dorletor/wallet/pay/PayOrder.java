/*
 * Order handed to a PayHandler: the payload string sent to the channel, and the order's
 * identifier.
 */
package com.dorletor.wallet.pay;

/**
 * 支付订单操作对象接口
 */
public interface PayOrder {
  String getOrderStr();

  String getOrderId();
}
