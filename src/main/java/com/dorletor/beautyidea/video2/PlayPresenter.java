/*
 * Fetches a video's play address. loadPlayUrl posts the id and the "lx" type string to
 * VideoApi.getVideoUrl. PlayUrlAction parses the JSON reply, and either calls onResult with
 * PLAY_TYPE or shows third-party links itself. Unlike the other presenters, this one neither calls
 * cancelLoad nor stores the subscription.
 */
package com.dorletor.beautyidea.video2;

import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.presenter.BaseView;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beautyidea.video3.VideoApi;

public class PlayPresenter extends BasePresenter {

    private VideoApi api = RequestConfig.create(VideoApi.class);

    static final int PLAY_TYPE = 1;

    public PlayPresenter(BaseView view) {
        super(view);
    }

    public void loadPlayUrl(String videoId, String type) {
        // The type argument goes out unchanged under the key "lx". The video id is also given to
        // the error action so that failures can be logged per video.
        api.getVideoUrl(RequestBody.encodeBuilder(new RequestBuilder()
                        .put("id", videoId)
                        .put("lx", type)))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(PlayUrlAction.create(this), PlayErrorAction.create(this, videoId));
    }

    @Override public void dispatch(Object... objs) {

    }

    @Override public void onRefresh() {

    }

    @Override public void onResult(Object o, int type) {
        if (!isViewAttached()) return;

        // Only PLAY_TYPE is handled, and its payload must be the URL String.
        if (type == PLAY_TYPE) {
            ((PlayView) getView()).showPlayUrl((String) o);
        }
    }
}
