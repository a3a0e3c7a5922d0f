/*
 * Loads the profile screen's paged lists. loadVideos fetches favorite videos through VideoApi, and
 * loadHistory fetches the user's own comments through CommentApi. Both call cancelLoad and write
 * to the same loadSubscription field, so the later call replaces the stored subscription. Their
 * success actions call onResult, which casts the list according to the type and shows it on the
 * typed ProfileView.
 */
package com.dorletor.beautyidea.profile;

import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.item.comment.CommentApi;
import com.dorletor.beautyidea.video3.VideoApi;

import java.util.List;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    private VideoApi api = RequestConfig.create(VideoApi.class);

    private CommentApi userApi = RequestConfig.create(CommentApi.class);

    static final int VIDEO_TYPE = 1;
    static final int HISTORY_TYPE = 2;

    public ProfilePresenter(ProfileView view) {
        super(view);
    }

    public void loadVideos(int page) {
        cancelLoad();

        // Failures of the favorite list are only logged by the shared ProfileErrorAction and never
        // reach handleError.
        loadSubscription = api.getFavoriteList(RequestBody.encodeBuilder(
                new RequestBuilder().page(page)))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(ProfileLoadAction.create(this), ProfileErrorAction.instance());
    }

    public void loadHistory(int page) {
        cancelLoad();

        loadSubscription = userApi.fetchMyComments(RequestBody.encodeBuilder(
                new RequestBuilder().page(page)))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(ProfileHistoryAction.create(this), ProfileHistoryErrorAction.create(this));
    }

    @Override public void dispatch(Object... objs) {

    }

    @Override public void onRefresh() {

    }

    @Override public void onResult(Object o, int type) {
        // Lists that arrive after the view has detached are discarded.
        if (!isViewAttached()) return;

        ProfileView view = getView();
        if (type == VIDEO_TYPE) {
            view.showVideos((List<BeautyVideo>) o);
        } else {
            // Any type other than VIDEO_TYPE, including HISTORY_TYPE, is treated as a
            // comment-history list.
            view.showCommentHistory((List<BeautyCommentHistory>) o);
        }
    }
}
