/*
 * Success callback for the play-URL request. It logs the raw JSON reply and then parses it with
 * fastjson.
 */
package com.dorletor.beautyidea.video2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final class PlayUrlAction implements Action1<String> {

    private final PlayPresenter presenter;

    private PlayUrlAction(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PlayPresenter presenter) {
        return new PlayUrlAction(presenter);
    }

    @Override public void call(String json) {
        Logger.info(json);

        JSONObject object = JSON.parseObject(json);
        // When the parse yields null, nothing happens. The else belongs to the inner if. A
        // non-empty "playUrl" goes through onResult; otherwise the attached view gets the
        // "youkuplayUrl" and "biliplayUrl" values, either of which may be null. For example,
        // {"playUrl":""} takes the third-party branch with both values null.
        if (object != null)
            if (object.containsKey("playUrl") && !TextUtils.isEmpty(object.getString("playUrl")))
                presenter.onResult(object.getString("playUrl"), PlayPresenter.PLAY_TYPE);
            else if (presenter.isViewAttached())
                ((PlayView) presenter.getView()).showThirdPartyUrls(object.getString("youkuplayUrl"), object.getString("biliplayUrl"));
    }
}
