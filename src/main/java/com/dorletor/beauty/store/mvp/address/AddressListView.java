/*
 * View that receives the loaded address list from AddressPresenter's WHAT_LISTED result.
 */
package com.dorletor.beauty.store.mvp.address;

import com.dorletor.beauty.store.bean.BeautyAddress;

import java.util.List;

public interface AddressListView extends AddressView {
    public void showAddressList(List<BeautyAddress> list);
}
