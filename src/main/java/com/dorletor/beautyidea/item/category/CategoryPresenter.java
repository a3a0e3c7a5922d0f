/*
 * Fetches the category list and shows it on an attached CategoryView. loadCategories requests page
 * 1 with filtering enabled, keeps the subscription in the inherited loadSubscription field, and
 * routes results to onResult via CategoryLoadAction and failures to handleError via
 * CategoryErrorAction.
 */
package com.dorletor.beautyidea.item.category;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.presenter.BaseView;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beautyidea.bean.BeautyCategory;
import com.dorletor.beautyidea.response.RepData;

import java.util.List;

public class CategoryPresenter extends BasePresenter {

    private CategoryApi categoryApi;

    public CategoryPresenter(BaseView view) {
        super(view);
        categoryApi = (CategoryApi) RequestConfig.create(CategoryApi.class);
    }

    @Override
    public void dispatch(Object... args) {
    }

    public void loadCategories() {
        cancelLoad();
        // The page is fixed at 1, so only the first page of categories is ever requested.
        RequestBuilder builder = new RequestBuilder().page(1).filterEnable();
        loadSubscription = categoryApi.fetchCategories(RequestBody.encodeBuilder(builder))
                .compose(RxSchedulers.<RepData<BeautyCategory>>applySchedulers())
                .subscribe(CategoryLoadAction.create(this), CategoryErrorAction.create(this));

    }

    @Override
    public void onResult(Object object, int type) {
        // Results arriving after the view detaches are dropped silently, unlike AlbumPresenter,
        // which logs them.
        if (!isViewAttached()) {
            return;
        }
        CategoryView view = (CategoryView) getView();
        view.showCategories((List<BeautyCategory>) object);

    }

    @Override
    public void onRefresh() {

    }

}
