/*
 * The view that VideoPresenter drives for TYPE_LIST results. It receives video pages from both the
 * plain list load and the modId-filtered load.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyVideo;

import java.util.List;

public interface VideoView extends ErrorView {
    void showVideos(List<BeautyVideo> videos);
    void showError(String mgs);
}
