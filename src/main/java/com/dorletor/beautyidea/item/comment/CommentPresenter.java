/*
 * Loads comments page by page for an id and posts new comments, reporting both to an attached
 * CommentView. Each request builds a map body with RequestBuilder, sends it through CommentApi and
 * subscribes with action classes that call back into onResult with a type code choosing between
 * showComments and showNewComment. Load failures go to handleError, submit failures only to the
 * log.
 */
package com.dorletor.beautyidea.item.comment;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.presenter.BaseView;
import com.dorletor.app.android.request.ReqFilter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.video2.CommentView;
import com.dorletor.beautyidea.response.RepData;

import java.util.List;

public class CommentPresenter extends BasePresenter {

    private CommentApi commentApi;
    /**
     * onResult uses these codes to tell a list result from a new comment.
     */
    static final int COMMENT_LIST_TYPE = 6;
    static final int COMMENT_SUBMIT_TYPE = 7;

    public CommentPresenter(BaseView view) {
        super(view);
        commentApi = (CommentApi) RequestConfig.create(CommentApi.class);
    }

    @Override
    public void dispatch(Object... args) {
    }

    public void loadComments(int page, String id) {
        // The id is sent as a vId filter alongside the page number; postComment sends the same id
        // as a plain vId field instead.
        RequestBuilder builder = new RequestBuilder().page(page).addFilter(new ReqFilter("vId", id));
        commentApi.fetchComments(RequestBody.encodeBuilder(builder))
                .compose(RxSchedulers.<RepData<BeautyComment>>applySchedulers())
                .subscribe(CommentLoadAction.create(this), CommentLoadErrorAction.create(this));

    }

    public void postComment(String id, String content) {
        RequestBuilder builder = new RequestBuilder().put("vId", id).put("publishContent", content);
        // Failures use the shared CommentSubmitErrorAction instance, which only logs, so the view
        // is not told of a failed post.
        commentApi.updateComment(RequestBody.encodeBuilder(builder))
                .compose(RxSchedulers.<RepData>applySchedulers())
                .subscribe(CommentSubmitAction.create(this), CommentSubmitErrorAction.instance());

    }

    @Override
    public void onResult(Object object, int type) {
        if (!isViewAttached()) {
            return;
        }

        CommentView view = (CommentView) getView();
        // Types other than the two codes fall through both branches and are dropped.
        if (type == COMMENT_LIST_TYPE) {
            view.showComments((List<BeautyComment>) object);
        } else if (type == COMMENT_SUBMIT_TYPE) {
            view.showNewComment((BeautyComment) object);
        }
    }

    @Override
    public void onRefresh() {

    }

}
