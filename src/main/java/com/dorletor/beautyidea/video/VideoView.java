/*
 * Receives what VideoPresenter loads: the play URL, favorite state, comment pages, a newly
 * published comment and related album videos.
 */
package com.dorletor.beautyidea.video;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyVideo;

import java.util.List;

public interface VideoView extends ErrorView {

    void showVideos(List<BeautyVideo> list);

    void showComments(List<BeautyComment> list);

    void showPlayUrl(String url);

    void showFavorite(BeautyFavorite favorite);

    void showNewComment(BeautyComment comment);

    void showRelatedVideos(List<BeautyVideo> videoList);
}
