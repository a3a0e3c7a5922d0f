/*
 * Screen callbacks that show related videos, a single favorite record and a general list of
 * videos, along with errors.
 */
package com.dorletor.beautyidea.video2;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyVideo;

import java.util.List;

public interface FavoriteView extends ErrorView {

    void showRelatedVideos(List<BeautyVideo> videos);
    void showFavorite(BeautyFavorite favorite);

    void showVideos(List<BeautyVideo> videos);
}
