/*
 * Screen callbacks that show a list of comments and a single newly added comment.
 */
package com.dorletor.beautyidea.video2;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyComment;

import java.util.List;

public interface CommentView extends ErrorView {

    void showComments(List<BeautyComment> list);

    void showNewComment(BeautyComment comment);
}
