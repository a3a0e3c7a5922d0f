/*
 * Loads a random page of albums and hands them to an attached AlbumView. loadAlbums builds a
 * paged, filter-enabled request body, sends it through AlbumApi and subscribes with
 * AlbumLoadAction and AlbumErrorAction, which call back into onResult or handleError.
 */
package com.dorletor.beautyidea.item.album;

import android.util.Log;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.presenter.BaseView;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.response.RepData;

import java.util.List;

public class AlbumPresenter extends BasePresenter {

    private static final String TAG = "AlbumPresenter";
    private AlbumApi albumApi;

    public AlbumPresenter(BaseView view) {
        super(view);
        albumApi = (AlbumApi) RequestConfig.create(AlbumApi.class);
    }



    @Override
    public void dispatch(Object... args) {

    }

    public void loadAlbums(int page) {
        // Called before the inherited loadSubscription is replaced, so it still sees the earlier
        // request's subscription.
        cancelLoad();
        RequestBuilder builder = new RequestBuilder().page(page).filterEnable();
        loadSubscription = albumApi.fetchRandomAlbums(RequestBody.encodeBuilder(builder))
                .compose(RxSchedulers.<RepData<BeautyAlbum>>applySchedulers())
                .subscribe(AlbumLoadAction.create(this), AlbumErrorAction.create(this));

    }

    @Override
    public void onResult(Object object, int type) {
        // A result arriving after the view is detached is logged under TAG and dropped instead of
        // being cast and shown.
        if (!isViewAttached()) {
            Log.d(TAG, "view 已被回收");
            return;
        }
        AlbumView view = (AlbumView) getView();
        view.showAlbums((List<BeautyAlbum>) object);
    }

    @Override
    public void onRefresh() {

    }

}
