/*
 * Pages through the wares banner images: addIcons appends icon entries and notifies the pager, and
 * for each position instantiateItem builds a full-size, center-cropped ImageView, starts loading
 * its icon URL with ImageLoader and adds it to the container. The view itself serves as the page
 * key, which isViewFromObject and destroyItem both rely on.
 */
package com.dorletor.beauty.store.ui.wares;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.beauty.store.bean.BeautyWaresIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 Pager Adapter
 */
public class WaresPagerAdapter extends PagerAdapter {

    private Context context;

    private List<BeautyWaresIcon> icons = new ArrayList<>();

    public WaresPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so calling it twice shows both lists; a null list makes addAll
     * throw.
     */
    public void addIcons(List<BeautyWaresIcon> icons) {
        this.icons.addAll(icons);
        notifyDataSetChanged();
    }

    public BeautyWaresIcon getIcon(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current icon list.
        return icons.get(position);
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createImageView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View createImageView(ViewGroup parent, int position) {
        ImageView iv = new ImageView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrl(icons.get(position).icon ,iv);
        // The view is added here, so instantiateItem does not add it again; destroyItem removes it
        // when the pager drops the page.
        parent.addView(iv);
        return iv;
    }
}
