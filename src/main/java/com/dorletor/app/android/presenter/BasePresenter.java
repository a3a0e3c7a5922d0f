/*
 * Base MVP presenter that holds its view through a WeakReference and listens on RxBus from the
 * moment it is constructed. A SUCCESS event sets loading, calls onRefresh and then the optional
 * Callback; a REFRESH event calls onRefresh directly. Subclasses start requests through dispatch,
 * deliver results in onResult and keep request subscriptions in loadSubscription. detach clears
 * the view, unsubscribes both subscriptions and drops the callback. Until detach runs, the bus
 * subject keeps this presenter subscribed.
 */
package com.dorletor.app.android.presenter;

import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.app.android.event.BusEvent;
import com.dorletor.app.android.event.EventType;
import com.dorletor.app.android.event.RxBus;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * MVP pattern core presenter
 */

public abstract class BasePresenter<T extends BaseView> {

    // 错误码
    public int errorCode = 20170210;

    public int retryCount = 0;

    /**
     * 数据加载订阅管理
     */
    public Subscription loadSubscription = Subscriptions.empty();

    /**
     * 事件总线订阅管理
     */
    public Subscription busSubscription = Subscriptions.empty();

    /**
     * Kept only so reset can drop it; cancelBus ends the bus subscription.
     */
    Observable request;

    /**
     * Held weakly so the presenter does not keep the view alive; getView can therefore return
     * null.
     */
    protected WeakReference<T> view;

    public Callback callback;

    private boolean loading;

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public BasePresenter(T view) {
        this.view = new WeakReference<T>(view);
        // Listening starts here, so every instance must later be detached to unsubscribe from the
        // bus.
        subscribeBus();
    }

    private void subscribeBus() {
        request = RxBus.getInstance().toObservable();
        busSubscription = request.compose(RxSchedulers.applySchedulers())
            .subscribe(new Action1<BusEvent>() {
                @Override
                public void call(BusEvent event) {
                    handleEvent(event);
                }

                public void handleEvent(BusEvent event) {
                    // The two checks are independent; an event whose type matches neither constant
                    // is dropped.
                    if (event.getType() == EventType.SUCCESS) {
                        handleSuccess();
                    }
                    if (event.getType() == EventType.REFRESH) {
                        onRefresh();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // errors from the event bus are ignored
                }
            });
    }

    /**
     * 结果处理
     *
     * @param response
     * @param requestCode
     */
    public abstract void onResult(Object response, int requestCode);

    /**
     * 事件总线刷新回调刷新页面
     */
    public abstract void onRefresh();

    public abstract void dispatch(Object... params);

    /**
     * 取消加载/请求订阅
     */
    public void cancelLoad() {
        // Both subscriptions start as Subscriptions.empty(), so these calls work even before any
        // request or after an earlier cancel.
        loadSubscription.unsubscribe();
    }

    /**
     * 取消事件订阅
     */
    public void cancelBus() {
        busSubscription.unsubscribe();
    }

    /**
     * 解除接口之间的关联
     */
    public void detach() {
        // The view is cleared first, so a result that arrives late finds isViewAttached false.
        clearView();
        cancelLoad();
        cancelBus();
        reset();
    }

    /**
     * 接触视图关联
     */
    public void clearView() {
        if (view != null && view.get() != null) {
            view.clear();
        }
    }

    private void handleSuccess() {
        // loading is set before onRefresh, so refresh code and the callback both see it as true.
        setLoading(true);
        onRefresh();
        if (callback != null)
            callback.onDone();
    }

    public T getView() {
        // Returns null after clearView, or once the view has been garbage collected.
        return view.get();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void reset() {
        request = null;
        callback = null;
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public void handleError(Throwable throwable) {
        // The attached view must implement ErrorView, or the cast below throws ClassCastException.
        // It receives errorCode together with the throwable's message.
        if (isViewAttached()) {
            Logger.error(throwable.getMessage());
            ((ErrorView) getView()).showError(errorCode, throwable.getMessage(),
                throwable);
        }
    }

    public interface Callback {
        void onDone();
    }

}
