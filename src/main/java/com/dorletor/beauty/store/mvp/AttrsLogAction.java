/*
 * Success callback for loadAttrs. It casts the result to BeautyWaresAttrs and writes it to the log
 * as JSON, and the view never receives it.
 */
package com.dorletor.beauty.store.mvp;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beauty.store.bean.BeautyWaresAttrs;

import rx.functions.Action1;

final class AttrsLogAction implements Action1 {
    /**
     * A single shared instance is enough because the action holds no state.
     */
    private static final AttrsLogAction INSTANCE = new AttrsLogAction();

    private AttrsLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object o) {
        BeautyWaresAttrs attrs = (BeautyWaresAttrs) o;
        Logger.info(JSON.toJSONString(attrs));
    }
}
