/*
 * Drives the video screens. Each public method builds a request map with RequestBuilder, calls
 * VideoApi and subscribes a success action, which sends the reply into onResult with a TYPE_ code,
 * together with an error action. The four list loads call cancelLoad first and store their
 * subscription in the inherited loadSubscription, while the two favorite calls do neither.
 * onResult routes each code to either a VideoView or a FavoriteView, so the attached view must
 * implement the interface for whichever replies it triggers.
 */
package com.dorletor.beautyidea.video3;

import android.util.Log;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.presenter.BaseView;
import com.dorletor.app.android.request.ReqFilter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.video2.FavoriteView;
import com.dorletor.beautyidea.response.RepData;

import java.util.List;

import rx.Observable;

public class VideoPresenter extends BasePresenter {
    private VideoApi videoApi;

    /**
     * These codes are passed by the success actions. TYPE_LIST is the only one that goes to
     * VideoView; every other code goes to FavoriteView.
     */
    static final int TYPE_LIST=1;
    /**
     * 用于查看是否被收藏
     */
    static final int TYPE_FAVORITE_CHECK=2;
    /**
     * 用于更新收藏,收藏/取消收藏
     */
    static final int TYPE_FAVORITE_UPDATE=3;
    static final int TYPE_ALBUM=4;
    static final int TYPE_OTHER = 5;

    public VideoPresenter(BaseView view) {
        super(view);
        videoApi = RequestConfig.create(VideoApi.class);
    }


    @Override
    public void dispatch(Object... params) {

    }


    /**
     * Requests one page with filterEnable. The reply reaches onResult as TYPE_LIST, and a failure
     * goes to handleError.
     */
    public void loadVideoList(int page){
        cancelLoad();
        Observable<RepData<BeautyVideo>> ob = videoApi.getVideoList(RequestBody.encodeBuilder(new RequestBuilder().page(page).filterEnable()));
        loadSubscription = ob.compose(RxSchedulers.<RepData<BeautyVideo>>applySchedulers()).subscribe(VideoListSuccessAction.create(this), VideoListErrorAction.create(this));
    }


    public void loadVideosByMod(int page, int modId) {
        cancelLoad();
        // This uses the same endpoint as loadVideoList, with an added modId filter. It is also
        // routed as TYPE_LIST, but a failure is only logged.
        Observable<RepData<BeautyVideo>> ob = videoApi.getVideoList(RequestBody.encodeBuilder(new RequestBuilder().page(page).filterEnable().addFilter(new ReqFilter("modId", modId))));
        loadSubscription = ob.compose(RxSchedulers.<RepData<BeautyVideo>>applySchedulers()).subscribe(VideoByModSuccessAction.create(this), VideoByModErrorAction.getInstance());
    }

    public void loadOtherVideos(String id) {
        cancelLoad();
        // Requests 3 videos related to id. The result is shown by FavoriteView.showVideos under
        // TYPE_OTHER.
        Observable<RepData<BeautyVideo>> ob = videoApi.getOtherVideos(RequestBody.encodeBuilder(new RequestBuilder().put("id", id).put("num", 3).filterEnable()));
        loadSubscription = ob.compose(RxSchedulers.<RepData<BeautyVideo>>applySchedulers()).subscribe(OtherVideosSuccessAction.create(this), OtherVideosErrorAction.getInstance());
    }

    public void loadAlbumVideos(int page,String albumId) {
        cancelLoad();
        // An album page is filtered by aid, and the result is shown through
        // FavoriteView.showRelatedVideos.
        Observable<RepData<BeautyVideo>> ob = videoApi.getAlbumVideos(RequestBody.encodeBuilder(new RequestBuilder().page(page).filterEnable().addFilter(new ReqFilter("aid", albumId))));
        loadSubscription = ob.compose(RxSchedulers.<RepData<BeautyVideo>>applySchedulers()).subscribe(AlbumVideosSuccessAction.create(this), AlbumVideosErrorAction.getInstance());
    }


    /**
     * This subscription is not stored in loadSubscription, so it runs alongside list loads and is
     * not passed to cancelLoad.
     */
    public void checkFavorite(String vId) {
        Observable<RepData> ob = videoApi.checkIsFavorite(RequestBody.encodeBuilder(new RequestBuilder().put("vId", vId)));
        ob.compose(RxSchedulers.<RepData>applySchedulers()).subscribe(FavoriteCheckSuccessAction.create(this), FavoriteCheckErrorAction.create(this));
    }


    public void updateFavorite(String id,boolean isVideo) {
        RequestBuilder requestBuilder = new RequestBuilder();
        // isVideo picks the key: updateFavorite("42", true) sends id=42, while false sends vId=42.
        if (isVideo){
            requestBuilder.put("id",id);
        }else{
            requestBuilder.put("vId", id);
        }
        Observable<RepData> ob = videoApi.updateFavorite(RequestBody.encodeBuilder(requestBuilder));
        ob.compose(RxSchedulers.<RepData>applySchedulers()).subscribe(FavoriteUpdateSuccessAction.create(this), FavoriteUpdateErrorAction.create(this));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResult(Object o, int type) {
        // A result that arrives after the view has detached is dropped, and only the log line
        // below records it.
        if (isViewAttached()) {
            if (type==TYPE_LIST){
                // The cast assumes the view implements VideoView whenever a TYPE_LIST reply
                // arrives.
                VideoView videoView = (VideoView) getView();
                List<BeautyVideo> videos = (List<BeautyVideo>) o;
                videoView.showVideos(videos);
            }else{
                // Every type other than TYPE_LIST assumes the view implements FavoriteView.
                FavoriteView favoriteView = (FavoriteView) getView();
                // Check replies and update replies are handled the same way: both show the
                // BeautyFavorite taken from busFavorite.
                if (type==TYPE_FAVORITE_CHECK){
                    BeautyFavorite beautyFavorite = (BeautyFavorite) o;
                    favoriteView.showFavorite(beautyFavorite);
                }else if (type==TYPE_FAVORITE_UPDATE){
                    BeautyFavorite beautyFavorite = (BeautyFavorite) o;
                    favoriteView.showFavorite(beautyFavorite);
                }else if (type==TYPE_ALBUM){
                    List<BeautyVideo> videos = (List<BeautyVideo>) o;
                    favoriteView.showRelatedVideos(videos);
                }else if(type==TYPE_OTHER){
                    List<BeautyVideo> videos = (List<BeautyVideo>) o;
                    // Related videos from loadOtherVideos use FavoriteView.showVideos, while album
                    // videos use showRelatedVideos.
                    favoriteView.showVideos(videos);
                }
            }
            // Returning here skips the detached-view log.
            return;
        }
        Log.d("VideoPresenter", "view 已被回收");
    }

}
