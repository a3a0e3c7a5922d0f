/*
 * Shows an order list in a vertical RecyclerView backed by OrderListAdapter, with grey dividers
 * 15dp tall and 15dp wide between items. createPresenter returns null and loadData does nothing,
 * so this fragment fetches no data itself and the list holds only what the adapter is built with.
 */
package com.dorletor.beautyidea.ui.profile;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.fragment.DorletorPresenterFragment;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.recyclerhelper.itemdecoration.ItemDividers;
import com.dorletor.beauty.store.ui.order.adapter.OrderListAdapter;
import com.dorletor.beautyidea.R;

public class PurchaseListFragment extends DorletorPresenterFragment {

    private RecyclerView recyclerView;
    private OrderListAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment, container, false);
    }

    @Override
    public void initView(View view) {
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite_ff));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // The size provider converts 15dp to pixels on every call, for example 30px at a density
        // of 2, and the builder receives type 1 unchanged.
        RecyclerView.ItemDecoration decoration = new ItemDividers.DividerBuilder(activity)
                .color(ContextCompat.getColor(activity, R.color.colorGrey_E1))
                .sizeProvider(new ItemDividers.SizeProvider() {
                    @Override
                    public int getHeight(int position, RecyclerView parent) {
                        return DensityUtils.dp2px(activity, 15);
                    }

                    @Override
                    public int getWidth(int position, RecyclerView parent) {
                        return DensityUtils.dp2px(activity, 15);
                    }
                })
                .type(1).build();
        recyclerView.addItemDecoration(decoration);
        // Logs the adapter's item count right after setup.
        Log.d("@@@", "size:" + adapter.getItemCount());

    }

    @Override
    public void loadData() {

    }

}
