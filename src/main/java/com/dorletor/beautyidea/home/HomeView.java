/*
 * Receives the three home data sets HomePresenter loads: wares, commercial icons, and videos split
 * into today and choice lists.
 */
package com.dorletor.beautyidea.home;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beautyidea.bean.BeautyCommercial;
import com.dorletor.beautyidea.bean.BeautyVideo;

import java.util.List;

public interface HomeView extends ErrorView {
    // 美容项目
    void showWares(List<BeautyWares> list);

    void showBusIcons(List<BeautyCommercial> list);

    void showHomeVideos(List<BeautyVideo> todayList, List<BeautyVideo> choiceList);
}
