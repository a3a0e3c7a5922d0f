/*
 * Rx callback that passes the result list of a comment-history reply to ProfilePresenter.onResult,
 * tagged HISTORY_TYPE. create returns it as a raw Action1, so callers can subscribe it without the
 * generic type.
 */
package com.dorletor.beautyidea.profile;

import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class ProfileHistoryAction implements Action1<RepData<BeautyCommentHistory>> {

    private final ProfilePresenter presenter;

    private ProfileHistoryAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProfilePresenter presenter) {
        return new ProfileHistoryAction(presenter);
    }

    @Override public void call(RepData<BeautyCommentHistory> commentHistoryRepData) {
        // A null resultList is passed on as null.
        presenter.onResult(commentHistoryRepData.resultList, ProfilePresenter.HISTORY_TYPE);
    }
}
