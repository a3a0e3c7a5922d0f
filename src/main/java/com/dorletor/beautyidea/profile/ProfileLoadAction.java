/*
 * Success callback for the favorite-video list. It logs the full response as JSON, then passes
 * only its resultList to ProfilePresenter.onResult as VIDEO_TYPE. The presenter casts that list to
 * List<BeautyVideo> for ProfileView.showVideos, so the list's element type must match.
 */
package com.dorletor.beautyidea.profile;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class ProfileLoadAction implements Action1<RepData<BeautyVideo>> {

    private final ProfilePresenter presenter;

    private ProfileLoadAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProfilePresenter presenter) {
        return new ProfileLoadAction(presenter);
    }

    @Override public void call(RepData<BeautyVideo> beautyVideoRepData) {
        Logger.info(JSON.toJSONString(beautyVideoRepData));

        presenter.onResult(beautyVideoRepData.resultList, ProfilePresenter.VIDEO_TYPE);
    }
}
