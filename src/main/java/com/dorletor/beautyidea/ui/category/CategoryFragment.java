/*
 * Shows categories in a three-column grid with a full-width header and footer, and opens
 * VideoListActivity for a tapped category. initView builds the grid and adapter and then starts
 * the first load through the CategoryPresenter. showCategories and showError are the presenter's
 * callbacks. A refresh reloads through onRefresh, and the refreshing flag tells showCategories
 * whether to replace the list or append to it.
 */
package com.dorletor.beautyidea.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.item.category.CategoryPresenter;
import com.dorletor.beautyidea.item.category.CategoryView;
import com.dorletor.beautyidea.bean.BeautyCategory;
import com.dorletor.beautyidea.ui.RefreshFragment;
import com.dorletor.beautyidea.ui.category.adapter.CategoryAdapter;
import com.dorletor.beautyidea.ui.video.VideoListActivity;
import com.dorletor.beautyidea.widget.SpacesItemDecoration;

import java.util.List;

public class CategoryFragment extends RefreshFragment implements CategoryView {

    /********************
     * Global Variables
     ********************/

    private CategoryAdapter adapter;
    private RecyclerView recyclerView;

    /********************
     * View Methods
     ********************/

    @Override
    public BasePresenter createPresenter() {
        // loadData casts the presenter to CategoryPresenter, so any override of
        // createCategoryPresenter must still return one.
        return createCategoryPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment, container, false);
    }

    @Override
    public void initView(View mainView) {

        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerview);

        // The count of 3 must match the full-row span returned by the lookup below; changing one
        // requires changing the other.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The lookup reads adapter, which is assigned later in initView; this works
                // because the lookup only runs at layout time, after the adapter is attached.
                int itemViewType = adapter.getItemViewType(position);
                // The header and footer take the full row of 3 columns; every other type takes one
                // cell.
                return itemViewType == HeaderFooterAdapter.TYPE_HEADER || itemViewType == HeaderFooterAdapter.TYPE_FOOTER ? 3 : 1;
            }
        });

        int spacingInPixels = DensityUtils.dipToPx(getActivity(), 3.0F);
        // The decoration adds 3dp spacing only below each item.
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, SpacesItemDecoration.ViewType.TYPE_ONLY_BOTTOM));

        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The header is enabled before any data arrives, so it occupies adapter position 0 and
        // categories follow it.
        adapter.setHasHeader(true);


        adapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The header and the footer are not categories
                if (position == 0 || position == adapter.getItemCount() - 1) return;
                // The position passed here counts the header, so category lookup goes through the
                // adapter rather than the raw list.
                BeautyCategory category = adapter.getCategoryAt(position);
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("extra_category_name", category.name);
                intent.putExtra("extra_category_id", category.id);
                // The color extra is always sent as 0.
                intent.putExtra("extra_category_color", 0);
                intent.putExtra("extra_list_type", 1);
                activity.startActivity(intent);

            }


            @Override
            public void onItemChildClick(View view, int position) {
            }
        });


        loadRequested = true;
        loadData();

    }

    @Override
    public void loadData() {

        ((CategoryPresenter) presenter).loadCategories();

    }

    public CategoryPresenter createCategoryPresenter() {
        return new CategoryPresenter(this);
    }

    /********************
     * View Callback
     ********************/

    @Override
    public void showCategories(List<BeautyCategory> categories) {

        // Data counts as loaded only when the list is non-empty.
        setDataLoaded(isNotEmpty(categories));

        // During a refresh the old categories are cleared so the results replace them, and the
        // indicator is stopped. Outside a refresh the results are appended.
        if (refreshing) {
            adapter.clear();
            refreshing = false;
            stopRefreshing();
        }
        adapter.addAll(categories);
        // The footer is enabled after every load so it stays after the last category.
        adapter.setHasFooter(true);
    }

    @Override
    public void showError(int what, String msg, Throwable e) {
        // On error the refresh state is reset and the indicator stopped, and the list keeps
        // whatever it showed before.
        refreshing = false;
        stopRefreshing();
    }



    /********************
     * Swipe Refresh
     ********************/

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // The base class handles its refresh step first; the reload's result then arrives in
        // showCategories or showError.
        super.onRefresh();
        loadData();
    }
}
