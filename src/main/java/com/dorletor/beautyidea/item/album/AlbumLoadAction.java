/*
 * Success callback for album loads: logs how many albums arrived, then passes the result list to
 * AlbumPresenter.onResult with type 0.
 */
package com.dorletor.beautyidea.item.album;

import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class AlbumLoadAction implements Action1<RepData<BeautyAlbum>> {
    private final AlbumPresenter presenter;

    private AlbumLoadAction(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<RepData<BeautyAlbum>> create(AlbumPresenter presenter) {
        return new AlbumLoadAction(presenter);
    }

    @Override
    public void call(RepData<BeautyAlbum> result) {
        Logger.log("size:" + result.resultList.size(), new Object[0]);
        // Type 0 is passed, but AlbumPresenter.onResult ignores the type and casts the object to a
        // BeautyAlbum list whatever it is.
        presenter.onResult(result.resultList, 0);
    }
}
