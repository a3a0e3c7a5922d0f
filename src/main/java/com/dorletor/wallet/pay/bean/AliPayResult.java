/*
 * Reads two keys from the map that payV2 returns and exposes them through getters.
 */
package com.dorletor.wallet.pay.bean;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 resultStatus 与 result
 */
public class AliPayResult {
  private String resultStatus;
  private String result;

  public AliPayResult(Map<String, String> rawResult) {
    // A null map leaves both fields null, and so does a missing key.
    if (rawResult == null) {
      return;
    }
    resultStatus = rawResult.get("resultStatus");
    result = rawResult.get("result");
  }

  public String getResultStatus() {
    return resultStatus;
  }

  public String getResult() {
    return result;
  }
}
