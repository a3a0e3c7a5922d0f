/*
 * Success callback for comment loads: logs the whole response as JSON through fastjson, then hands
 * its result list to CommentPresenter.onResult tagged COMMENT_LIST_TYPE.
 */
package com.dorletor.beautyidea.item.comment;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class CommentLoadAction implements Action1<RepData<BeautyComment>> {
    private final CommentPresenter presenter;

    private CommentLoadAction(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<RepData<BeautyComment>> create(CommentPresenter presenter) {
        return new CommentLoadAction(presenter);
    }

    @Override
    public void call(RepData<BeautyComment> result) {
        Logger.json(JSON.toJSONString(result));
        // That tag makes onResult pass the object to showComments; any other code would be ignored
        // there.
        presenter.onResult(result.resultList, CommentPresenter.COMMENT_LIST_TYPE);
    }
}
