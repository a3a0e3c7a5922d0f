/*
 * Presenter that saves, edits, lists and deletes addresses through AddressApi. Each request method
 * calls cancelLoad, then stores the new subscription in loadSubscription. Results come back
 * through small action classes: success actions call onResult with a WHAT code, and error actions
 * call handleError. onResult casts the view to AddressResultView or AddressListView depending on
 * the code, so the attached view must implement the interface that matches the requests it makes.
 */
package com.dorletor.beauty.store.mvp.address;

import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.result.Result;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beauty.store.bean.BeautyAddress;

import java.util.List;
import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressView> {

    /**
     * The codes the action classes pass to onResult: 1 saved, 2 deleted, 3 edited, 4 listed.
     */
    static final int WHAT_SAVED = 1;
    static final int WHAT_DELETED = 2;
    static final int WHAT_EDITED = 3;
    static final int WHAT_LISTED = 4;
    private AddressApi api = RequestConfig.create(AddressApi.class);

    public AddressPresenter(AddressView view) {
        super(view);
    }

    @Override
    public void dispatch(Object... params) {

    }

    @Override
    public void onRefresh() {
    }

    /**
     * Posts name, phone, address and the default flag without an id. On success, SaveAddressAction
     * reports WHAT_SAVED.
     */
    public void saveAddress(BeautyAddress address) {

        RequestBuilder builder = new RequestBuilder()
                .put("name", address.name)
                .put("phone", address.phone)
                .put("address", address.address)
                .put("isDefault", address.isDefault);

        cancelLoad();
        Map<String, Object> map = RequestBody.encodeBuilder(builder);
        loadSubscription = api.saveAddress(map).compose(
                RxSchedulers.<Result>applySchedulers()).subscribe(
                SaveAddressAction.create(this), SaveAddressErrorAction.create(this));
    }

    /**
     * Uses the same endpoint as saveAddress but adds the address id. Success goes through
     * EditAddressAction as WHAT_EDITED.
     */
    public void editAddress(BeautyAddress address) {
        Logger.debug("address id:" + address.id);
        RequestBuilder builder = new RequestBuilder()
                .put("id", address.id)
                .put("name", address.name)
                .put("phone", address.phone)
                .put("address", address.address)
                .put("isDefault", address.isDefault);
        cancelLoad();
        Map<String, Object> map = RequestBody.encodeBuilder(builder);
        loadSubscription = api.saveAddress(map).compose(
                RxSchedulers.<Result>applySchedulers()).subscribe(
                EditAddressAction.create(this), EditAddressErrorAction.create(this));
    }

    /**
     * Requests one page of addresses by page number. ListAddressAction passes the resulting list
     * to showAddressList.
     */
    public void loadAddresses(int page) {
        cancelLoad();
        Map<String, Object> map = RequestBody.encodeBuilder(new RequestBuilder().page(page));
        loadSubscription = api.getAddressList(map).compose(
                RxSchedulers.<Result<BeautyAddress>>applySchedulers()).subscribe(
                ListAddressAction.create(this), ListAddressErrorAction.create(this));
    }

    /**
     * Deletes by id. On success, the view gets a fixed deletion message through showMessage.
     */
    public void deleteAddress(String addressId) {
        cancelLoad();
        Map<String, Object> map = RequestBody.encodeBuilder(new RequestBuilder().put("id", addressId));
        loadSubscription = api.deleteAddress(map).compose(
                RxSchedulers.<Result>applySchedulers()).subscribe(
                DeleteAddressAction.create(this), DeleteAddressErrorAction.create(this));
    }

    @Override public void onResult(Object result, int what) {
        // Results that arrive after the view has detached are dropped, and codes other than 1 to 4
        // do nothing.
        if (isViewAttached()) {
            if (what == WHAT_SAVED) {
                ((AddressResultView) getView()).onSaved();
            } else if (what == WHAT_DELETED) {
                ((AddressResultView) getView()).showMessage("删除成功");
            } else if (what == WHAT_EDITED) {
                ((AddressResultView) getView()).onEdited();
            } else if (what == WHAT_LISTED) {
                ((AddressListView) getView()).showAddressList((List) result);
            }
        }
    }
}
