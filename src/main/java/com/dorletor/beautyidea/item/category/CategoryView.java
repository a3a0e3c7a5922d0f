/*
 * View callback that receives the loaded category list, on top of ErrorView's contract.
 */
package com.dorletor.beautyidea.item.category;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyCategory;

import java.util.List;

public interface CategoryView extends ErrorView {
    void showCategories(List<BeautyCategory> categories);
}
