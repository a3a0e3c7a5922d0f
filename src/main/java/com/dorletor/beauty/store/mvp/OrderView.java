/*
 * Marker view for orders that adds no methods to ErrorView.
 */
package com.dorletor.beauty.store.mvp;

import com.dorletor.app.android.presenter.ErrorView;

public interface OrderView extends ErrorView {
}
