/*
 * Success callback for posting a comment: logs the response's busComment as JSON and passes that
 * one comment, not a list, to CommentPresenter.onResult.
 */
package com.dorletor.beautyidea.item.comment;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class CommentSubmitAction implements Action1<RepData> {
    private final CommentPresenter presenter;

    private CommentSubmitAction(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Typed as raw RepData to match updateComment's return type, so busComment is read without a
     * type parameter.
     */
    public static Action1<RepData> create(CommentPresenter presenter) {
        return new CommentSubmitAction(presenter);
    }

    @Override
    public void call(RepData result) {
        Logger.json(JSON.toJSONString(result.busComment));
        // busComment becomes the new entry shown.
        presenter.onResult(result.busComment, CommentPresenter.COMMENT_SUBMIT_TYPE);
    }
}
