/*
 * Profile screen callbacks that receive a page of favorite videos or of the user's comment
 * history.
 */
package com.dorletor.beautyidea.profile;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.bean.BeautyVideo;

import java.util.List;

public interface ProfileView extends ErrorView {

    void showVideos(List<BeautyVideo> videos);

    void showCommentHistory(List<BeautyCommentHistory> histories);
}
