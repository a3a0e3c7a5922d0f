/*
 * Loads the home screen's three data sets (home page videos, commercial icons and recommended
 * wares) through three Retrofit service proxies and hands each result to a HomeView. Each load
 * method encodes its paging and filter options with RequestBuilder and applies the shared
 * scheduler transformer. On success it calls onResult with a type code naming the data set, and
 * failures go to handleError. onResult is the single routing point: it drops results when no view
 * is attached and otherwise casts the payload according to the code.
 */
package com.dorletor.beautyidea.home;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.result.Result;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beauty.store.mvp.ProductApi;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beautyidea.bean.BeautyCommercial;
import com.dorletor.beautyidea.bus.BusService;
import com.dorletor.beautyidea.video3.VideoApi;
import com.dorletor.beautyidea.response.HomePageRep;
import com.dorletor.beautyidea.response.RepData;

import java.util.List;

import rx.functions.Action1;

public class HomePresenter extends BasePresenter<HomeView> {
    private VideoApi mainApi;
    private ProductApi storeApi;
    private BusService busApi;
    /**
     * Type codes passed from each load callback to onResult; each must stay distinct, since
     * onResult tests them with independent if statements and a shared value would send one payload
     * through two casts.
     */
    private static final int TYPE_HOME = 1;
    private static final int TYPE_WARES = 3;
    private static final int TYPE_COMMERCIAL = 2;

    /**
     * Builds the three API proxies once per presenter from RequestConfig, so every load method
     * reuses them.
     */
    public HomePresenter(HomeView view) {
        super(view);
        mainApi = RequestConfig.create(VideoApi.class);
        storeApi = RequestConfig.create(ProductApi.class);
        busApi = RequestConfig.create(BusService.class);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void dispatch(Object... obj) {

    }

    /**
     * Requests the first page of ten home videos with the filter flag enabled; the whole reply is
     * logged as JSON and passed on whole so onResult can split it into today and choice lists.
     */
    public void loadHomeVideos() {

        mainApi.getHomePageVideos(RequestBody.encodeBuilder(new RequestBuilder()
                .paging(1, 10)
                .filterEnable())).compose(RxSchedulers.<HomePageRep>applySchedulers())
                .subscribe(new Action1<HomePageRep>() {
                    @Override
                    public void call(HomePageRep homePageRep) {
                        Logger.debug(JSON.toJSONString(homePageRep));
                        onResult(homePageRep, TYPE_HOME);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Fetches the first five commercial icons; only the reply's resultList is forwarded, so the
     * view receives a plain list.
     */
    public void loadBusIcons() {
        busApi.getBusProvideIconList(RequestBody.encodeBuilder(new RequestBuilder()
                .paging(1, 5))).compose(RxSchedulers.<RepData<BeautyCommercial>>applySchedulers())
                .subscribe(new Action1<RepData<BeautyCommercial>>() {
                    @Override
                    public void call(RepData<BeautyCommercial> rep) {
                        onResult(rep.resultList, TYPE_COMMERCIAL);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Fetches one page of recommended wares, for example page 2 with limit 20, sending a state
     * parameter of "1,2,3" alongside the paging.
     */
    public void loadWares(int page, int limit) {
        storeApi.getRecommendProducts(RequestBody.encodeBuilder(new RequestBuilder()
                .paging(page, limit)
                .put("state", "1,2,3")))
                .compose(RxSchedulers.<Result<BeautyWares>>applySchedulers())
                .subscribe(new Action1<Result<BeautyWares>>() {
                    @Override
                    public void call(Result<BeautyWares> rep) {
                        onResult(rep.resultList, TYPE_WARES);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Runs on every successful load; if the view has detached the result is discarded, otherwise
     * the payload is cast to the type its code implies, so a code paired with the wrong object
     * fails with ClassCastException.
     */
    @Override
    public void onResult(Object o, int type) {
        if (isViewAttached()) {
            HomeView view = getView();
            if (type == TYPE_HOME) {
                HomePageRep homePageRep = (HomePageRep) o;
                view.showHomeVideos(homePageRep.todayList, homePageRep.choiceList);
            }
            if (type == TYPE_WARES) {
                view.showWares((List<BeautyWares>) o);
            }
            if (type == TYPE_COMMERCIAL) {
                view.showBusIcons((List<BeautyCommercial>) o);
            }
        }
    }
}
