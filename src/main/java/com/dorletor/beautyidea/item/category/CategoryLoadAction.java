/*
 * Success callback for category loads that passes the result list straight to
 * CategoryPresenter.onResult with type 0, which that method ignores; create is the only way to
 * build one.
 */
package com.dorletor.beautyidea.item.category;

import com.dorletor.beautyidea.bean.BeautyCategory;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class CategoryLoadAction implements Action1<RepData<BeautyCategory>> {
    private final CategoryPresenter presenter;

    private CategoryLoadAction(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<RepData<BeautyCategory>> create(CategoryPresenter presenter) {
        return new CategoryLoadAction(presenter);
    }

    @Override
    public void call(RepData<BeautyCategory> result) {
        presenter.onResult(result.resultList, 0);
    }
}
