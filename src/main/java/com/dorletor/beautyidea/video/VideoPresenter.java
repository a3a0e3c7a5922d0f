/*
 * Drives a video screen through two Retrofit proxies: it fetches the play URL, favorite state,
 * related album videos and comments, toggles favorites and publishes comments. Every request
 * encodes its parameters with RequestBuilder and applies the shared scheduler transformer. On
 * success it passes the relevant part of the reply, with a type code, to onResult. onResult
 * forwards it to the matching VideoView method only while a view is attached. Errors go to
 * handleError, except for related videos, whose failures are only logged.
 */
package com.dorletor.beautyidea.video;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.request.ReqFilter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.item.comment.CommentApi;
import com.dorletor.beautyidea.video3.VideoApi;
import com.dorletor.beautyidea.response.RepData;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class VideoPresenter extends BasePresenter<VideoView> {
    private VideoApi mainApi;
    private CommentApi commentApi;

    /**
     * Type codes linking each callback to its onResult branch; the favorite check and the favorite
     * toggle both end in showFavorite.
     */
    private static final int TYPE_PLAY_URL = 1;
    private static final int TYPE_FAVORITE = 2;
    private static final int TYPE_CANCEL_FAVORITE = 3;
    private static final int TYPE_RELATED =4;
    private static final int TYPE_COMMENTS = 6;
    private static final int TYPE_NEW_COMMENT = 7;

    public VideoPresenter(VideoView view) {
        super(view);
        mainApi = RequestConfig.create(VideoApi.class);
        commentApi = RequestConfig.create(CommentApi.class);
    }

    /**
     * Rebuilds both API proxies from RequestConfig, so later requests use fresh instances.
     */
    @Override
    public void onRefresh() {
        this.mainApi = RequestConfig.create(VideoApi.class);
        this.commentApi = RequestConfig.create(CommentApi.class);
    }

    @Override
    public void dispatch(Object... objs) {

    }

    /**
     * Asks for the playable address of a video in the given format, sent as "lx"; the reply is a
     * raw JSON string, parsed here so only its playUrl field reaches the view, and a reply that
     * parses to null is silently dropped.
     */
    public void loadPlayUrl(String id, String formatType) {
        mainApi.getVideoUrl(RequestBody.encodeBuilder(new RequestBuilder()
            .put("id", id)
            .put("lx", formatType)))
            .compose(RxSchedulers.<String>applySchedulers())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String res) {
                    Logger.debug(res);
                    JSONObject json = JSON.parseObject(res);
                    if (json != null) onResult(json.get("playUrl"), TYPE_PLAY_URL);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }
            });
    }

    /**
     * Checks whether the video is a favorite, sending its id as vId; the raw Transformer cast lets
     * the untyped scheduler transformer apply, and only the reply's busFavorite object is
     * forwarded.
     */
    public void loadFavorite(String videoId) {
        mainApi.checkIsFavorite(RequestBody.encodeBuilder(new RequestBuilder()
            .put("vId", videoId)))
            .compose((Observable.Transformer) RxSchedulers.applySchedulers())
            .subscribe(new Action1<RepData<BeautyFavorite>>() {
                @Override
                public void call(RepData<BeautyFavorite> rep) {
                    onResult(rep.busFavorite, TYPE_FAVORITE);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }
            });
    }

    /**
     * Loads one page of videos filtered by album id "aid", calling cancelLoad before the new
     * request is subscribed; failures are only logged, so the view gets no error callback for this
     * list.
     */
    public void loadRelatedVideos(int page, String videoId) {
        cancelLoad();
        mainApi.getAlbumVideos(RequestBody.encodeBuilder(new RequestBuilder()
            .page(page)
            .filterEnable()
            .addFilter(new ReqFilter("aid", videoId))))
            .compose(RxSchedulers.<RepData<BeautyVideo>>applySchedulers())
            .subscribe(new Action1<RepData<BeautyVideo>>() {
                @Override
                public void call(RepData<BeautyVideo> rep) {
                    onResult(rep.resultList, TYPE_RELATED);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.error(throwable, throwable.getMessage());
                }
            });
    }

    /**
     * Keys the favorite update by state: when favorite is true the id goes out as "id", otherwise
     * as "vId", so toggleFavorite("42", false) posts vId=42; the returned busFavorite is shown
     * through the same view method as the initial check.
     */
    public void toggleFavorite(String id, boolean favorite) {
        RequestBuilder builder = new RequestBuilder();
        if (favorite) {
            builder.put("id", id);
        } else {
            builder.put("vId", id);
        }
        mainApi.updateFavorite(RequestBody.encodeBuilder(builder))
            .compose((Observable.Transformer) RxSchedulers.applySchedulers())
            .subscribe(new Action1<RepData<BeautyFavorite>>() {
                @Override
                public void call(RepData<BeautyFavorite> rep) {
                    onResult(rep.busFavorite, TYPE_CANCEL_FAVORITE);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }
            });
    }

    /**
     * Loads one page of comments for the video, filtered by vId, and forwards the reply's
     * resultList.
     */
    public void loadComments(int page, String videoId) {
        commentApi.fetchComments(RequestBody.encodeBuilder(new RequestBuilder()
            .page(page)
            .addFilter(new ReqFilter("vId", videoId))))
            .compose(RxSchedulers.<RepData<BeautyComment>>applySchedulers())
            .subscribe(new Action1<RepData<BeautyComment>>() {
                @Override
                public void call(RepData<BeautyComment> rep) {
                    onResult(rep.resultList, TYPE_COMMENTS);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }
            });
    }


    /**
     * Posts new comment text for the video, logs the created busComment as JSON and forwards it,
     * so the view receives that single comment.
     */
    public void publishComment(String videoId, String comment) {
        commentApi.updateComment(RequestBody.encodeBuilder(new RequestBuilder()
            .put("vId", videoId).put("publishContent", comment)))
            .compose((Observable.Transformer) RxSchedulers.applySchedulers())
            .subscribe(new Action1<RepData<BeautyComment>>() {
                @Override
                public void call(RepData<BeautyComment> rep) {
                    Logger.debug(JSON.toJSONString(rep.busComment));
                    onResult(rep.busComment, TYPE_NEW_COMMENT);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }
            });
    }

    /**
     * Dispatches by type code with an else-if chain, so at most one view method runs; nothing is
     * shown when the view has detached or the code matches no branch.
     */
    @Override
    public void onResult(Object o, int type) {
        if (isViewAttached()) {
            VideoView view = getView();
            if (type == TYPE_PLAY_URL) {
                view.showPlayUrl((String) o);
            } else if (type == TYPE_FAVORITE) {
                view.showFavorite((BeautyFavorite) o);
            } else if (type == TYPE_CANCEL_FAVORITE) {
                view.showFavorite((BeautyFavorite) o);
            } else if (type == TYPE_RELATED) {
                view.showRelatedVideos((List<BeautyVideo>)o);
            } else if (type == TYPE_COMMENTS) {
                view.showComments((List<BeautyComment>) o);
            } else if(type == TYPE_NEW_COMMENT) {
                view.showNewComment((BeautyComment) o);
            }
        }
    }

}
