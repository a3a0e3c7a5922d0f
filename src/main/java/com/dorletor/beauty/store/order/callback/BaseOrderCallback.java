/*
 * Groups order view callbacks under ErrorView without declaring methods of its own.
 */
package com.dorletor.beauty.store.order.callback;

import com.dorletor.app.android.presenter.ErrorView;

public interface BaseOrderCallback extends ErrorView {
}
