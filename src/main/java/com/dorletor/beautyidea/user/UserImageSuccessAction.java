/*
 * Connects the last step of UserPresenter.uploadImage back to the presenter. It carries the avatar
 * flag fixed when the upload started, so the reply updates the matching stored image.
 */
package com.dorletor.beautyidea.user;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

/**
 * Maps an image-update reply to TYPE_AVATAR or TYPE_BACKGROUND in UserPresenter.
 */
final class UserImageSuccessAction implements Action1 {
    private final UserPresenter presenter;
    /**
     * It is fixed per upload, so two uploads running at once each report their own kind.
     */
    private final boolean isAvatar;

    private UserImageSuccessAction(UserPresenter presenter, boolean isAvatar) {
        this.presenter = presenter;
        this.isAvatar = isAvatar;
    }


    public static Action1 create(UserPresenter presenter, boolean isAvatar) {
        return new UserImageSuccessAction(presenter, isAvatar);
    }


    @Override
    public void call(Object o) {
        RepData data = (RepData) o;
        // basUser may be null, and onResult then returns without storing anything or posting an
        // event.
        presenter.onResult(data.basUser, isAvatar ? UserPresenter.TYPE_AVATAR : UserPresenter.TYPE_BACKGROUND);
    }


}
