/*
 * Runs an Alipay payment for the order set on the handler. pay() checks the listener and the
 * order, runs the blocking SDK call on an IO thread, and delivers the result map on the main
 * thread. handleResult turns the result status into a success or failure callback, and each
 * outcome reported after onStart is followed by onFinish. The running request is held as a
 * Subscription, so a new pay() or cancel() drops the previous one.
 */
package com.dorletor.wallet.pay.channel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dorletor.wallet.pay.PayChannel;
import com.dorletor.wallet.pay.PayResultCode;
import com.dorletor.wallet.pay.bean.AliPayResult;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 支付宝支付
 */
public class AliPayHandler extends PayHandler {

  /**
   * Starts as an empty subscription, so the unsubscribe() calls in pay() and cancel() work before
   * any payment has run.
   */
  private Subscription subscription = Subscriptions.empty();

  public AliPayHandler(Activity activity) {
    super(activity);
  }

  /**
   * Only the status "9000" counts as success. Any other status, including a missing one, is
   * reported as FAILURE, and onFinish follows either way. The raw result string is passed as the
   * last callback argument for the listener to check.
   */
  public void handleResult(AliPayResult payResult) {
    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
    String resultStatus = payResult.getResultStatus();
    // 判断resultStatus 为“9000”则代表支付成功,
    // 实际应用中应对该页面返回的“result”中的sign进行验证是否是从支付宝发来的
    if (TextUtils.equals(resultStatus, "9000")) {
      payStatusListener.onPayResult(PayChannel.ALIPAY, PayResultCode.SUCCESS, orderInfo,
          resultInfo);
    } else {
      payStatusListener.onPayResult(PayChannel.ALIPAY, PayResultCode.FAILURE, orderInfo,
          resultInfo);
    }
    payStatusListener.onFinish();
  }

  /**
   * 支付具体操作
   */
  @Override public void pay() {
    // Checked before onStart, so a missing listener fails at once instead of causing a
    // NullPointerException inside a later callback.
    if (payStatusListener == null) {
      throw new IllegalArgumentException("payStatusListener不能为空,setPayStatusListener中设置");
    }
    payStatusListener.onStart();
    // orderInfo must already be set. An empty or null order string is reported as INVALID_ORDER
    // without contacting Alipay.
    if (TextUtils.isEmpty(orderInfo.getOrderStr())) {
      payStatusListener.onPayError(PayChannel.ALIPAY, PayResultCode.INVALID_ORDER, "订单信息为空");
      payStatusListener.onFinish();
      return;
    }
    // Unsubscribing first stops delivery for any payment still running, so only the latest pay()
    // reaches the listener.
    subscription.unsubscribe();
    // payV2 blocks, so it runs on the IO scheduler. Observing on the main thread makes every
    // listener callback run there.
    subscription = createPayObservable().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Map<String, String>>() {

          @Override public void call(Map<String, String> payResult) {
            AliPayResult integratePayResult = new AliPayResult(payResult);
            handleResult(integratePayResult);
          }
        }, new Action1<Throwable>() {

          // Any exception from the SDK call becomes an EXCEPTION error that carries the order
          // string, followed by onFinish.
          @Override public void call(Throwable throwable) {
            payStatusListener.onPayError(PayChannel.ALIPAY, PayResultCode.EXCEPTION,
                orderInfo.getOrderStr());
            payStatusListener.onFinish();
          }
        });
  }

  /**
   * 支付宝支付
   *
   * @return 支付订单结果
   */
  public Observable<Map<String, String>> createPayObservable() {
    // Nothing runs until subscription, and each subscription makes a separate payV2 call.
    return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
      /**
       * 支付宝支付
       */
      @Override public void call(Subscriber<? super Map<String, String>> subscriber) {
        PayTask alipay = new PayTask(activity);
        // The order string is logged at debug level before it is sent. payV2 then blocks until
        // Alipay returns a result map, and the true argument asks the SDK to show its loading
        // indicator.
        Log.d("alipay", orderInfo.getOrderStr());
        // 调用支付宝支付
        Map<String, String> result = alipay.payV2(orderInfo.getOrderStr(),
            true);

        // Emits exactly one result map and then completes, so pay() handles it once.
        subscriber.onNext(result);
        subscriber.onCompleted();
      }
    });
  }

  /**
   * Stops delivery of a pending result. No onFinish is sent after cancelling.
   */
  public void cancel() {
    subscription.unsubscribe();
  }
}
