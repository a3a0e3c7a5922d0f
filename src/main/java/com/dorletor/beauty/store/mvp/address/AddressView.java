/*
 * Base view for the address screens that adds no methods to ErrorView.
 */
package com.dorletor.beauty.store.mvp.address;

import com.dorletor.app.android.presenter.ErrorView;

public interface AddressView extends ErrorView {
}
