/*
 * Presenter that fetches a product's attributes and creates single-item orders through ProductApi.
 * Each request is composed with RxSchedulers.applySchedulers and subscribed with a pair of action
 * objects. Attribute results are only logged. Order replies come back through onResult with
 * ORDER_WHAT and reach the view's showOrder. Failures from either request go to handleError.
 * Neither request is stored in loadSubscription or preceded by cancelLoad, unlike the address
 * requests.
 */
package com.dorletor.beauty.store.mvp;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beauty.store.bean.BeautyWaresAttrs;
import com.dorletor.beauty.store.bean.order.BeautyOrderRep;
import com.dorletor.beauty.store.order.callback.BaseOrderCallback;
import com.dorletor.beauty.store.order.callback.OrderCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductOrderPresenter extends BasePresenter<BaseOrderCallback> {
    /**
     * Tag that OrderSuccessAction passes so onResult can recognise an order reply. The value 1000
     * is only compared and never sent.
     */
    public static final int ORDER_WHAT = 1000;
    private ProductApi api = RequestConfig.create(ProductApi.class);

    public ProductOrderPresenter(BaseOrderCallback view) {
        super(view);
    }

    @Override
    public void dispatch(Object... params) {

    }

    @Override
    public void onRefresh() {
    }

    /**
     * Sends the product id under the key bpId. AttrsLogAction only logs the response, so nothing
     * reaches the view.
     */
    public void loadAttrs(String id) {
        Map<String, Object> map = RequestBody.encodeBuilder(new RequestBuilder().put("bpId", id));
        api.getAttrsByProductId(map).compose(
                RxSchedulers.<BeautyWaresAttrs>applySchedulers()).subscribe(
                AttrsLogAction.getInstance(),
                AttrsErrorAction.create(this));
    }


    /**
     * Builds one order header plus a one-item detail list from the wares id and quantity, then
     * posts it.
     */
    public void createOrder(String addressId, String remark, String waresId, int count) {
        Map busOrder = BeautyOrderRep.getBusOrder(addressId, remark);
        Map orderInfo = BeautyOrderRep.getBusOrderInfo(waresId, count);
        List list = new ArrayList();
        list.add(orderInfo);
        RequestBuilder requestBuilder = new RequestBuilder();
        // The header and the detail list travel together in one request body, under the keys
        // busOrder and busOrderInfoList.
        requestBuilder.put("busOrder", busOrder);
        requestBuilder.put("busOrderInfoList", list);
        api.createOrder(RequestBody.encodeBuilder(requestBuilder))
                .compose(RxSchedulers.<BeautyOrderRep>applySchedulers()).subscribe(
                OrderSuccessAction.create(this),
                OrderErrorAction.create(this));
    }

    /**
     * Casts the view to OrderCallback, so the attached view must implement it when an order
     * result arrives.
     */
    @Override public void onResult(Object result, int what) {
        // A reply that arrives after the view has detached is dropped.
        if (isViewAttached()) {
            // Any other what code is ignored.
            if (what == ORDER_WHAT) {
                ((OrderCallback) getView()).showOrder((BeautyOrderRep) result);
            }
        }
    }
}
