/*
 * Lays out the home list as optional section rows followed by video rows, inside
 * HeaderFooterAdapter's header and footer handling. The three section lists live in fields and are
 * rechecked through sections() on every count, type and position lookup. A section therefore
 * appears or disappears as soon as its setter gets a non-empty or empty list. The videos are the
 * base class's items. A position becomes a video index by subtracting the header when present and
 * then the section count, so getContentType and getVideo must use the same arithmetic.
 */
package com.dorletor.beautyidea.ui.index.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.analytics.DeviceInfo;
import com.dorletor.beautyidea.bean.BeautyCommercial;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.common.BeautyFooter;
import com.dorletor.beautyidea.ui.index.view.IndexAdsBanner;
import com.dorletor.beautyidea.ui.index.view.IndexBanner;
import com.dorletor.beautyidea.ui.index.view.IndexWaresView;
import com.dorletor.beautyidea.ui.video.view.VideoNormalCard;
import com.dorletor.beautyidea.util.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Home feed: the today strip, the wares grid and the sponsor banner (each only when it has data),
 * then one row per picked video; the picked videos are the adapter's data.
 */
public class IndexAdapter extends HeaderFooterAdapter {

    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_BANNER = 4;
    private static final int TYPE_WARES = 5;
    private static final int TYPE_ADS = 6;

    private final Activity activity;
    private List<BeautyVideo> banners = new ArrayList<>();
    private List<BeautyWares> wares = new ArrayList<>();
    private List<BeautyCommercial> busIcons = new ArrayList<>();

    public IndexAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                // Only video rows react, and clicks on section rows are ignored. The logged
                // position is the raw adapter position, which counts the header and section rows.
                if (getItemViewType(position) == TYPE_VIDEO) {
                    AnalyticsEvents.trackEventWithValue(DeviceInfo.HOME_BEAUTY_PICKS, "事件位置", String.valueOf(position));
                    Navigator.openVideo(IndexAdapter.this.activity, getVideo(position));
                }
            }

            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    public void setBanners(List<BeautyVideo> banners) {
        // A null list becomes an empty one, so sections() can call isEmpty safely. An empty list
        // hides that section.
        this.banners = banners != null ? banners : new ArrayList<BeautyVideo>();
        notifyDataSetChanged();
    }

    public void setWares(List<BeautyWares> wares) {
        this.wares = wares != null ? wares : new ArrayList<BeautyWares>();
        notifyDataSetChanged();
    }

    public void setBusIcons(List<BeautyCommercial> busIcons) {
        this.busIcons = busIcons != null ? busIcons : new ArrayList<BeautyCommercial>();
        notifyDataSetChanged();
    }

    public void setVideos(List<BeautyVideo> videos) {
        // clear and addAll are the base adapter's, and replace every video.
        clear();
        addAll(videos);
    }

    /**
     * The section types in display order; a section without data is left out.
     */
    private List<Integer> sections() {
        // The order added here is the on-screen order: banner, wares, then ads. Example: with no
        // wares, sections is [BANNER, ADS], so index 0 is the banner and index 1 the ads.
        List<Integer> sections = new ArrayList<>();
        if (!banners.isEmpty()) {
            sections.add(TYPE_BANNER);
        }
        if (!wares.isEmpty()) {
            sections.add(TYPE_WARES);
        }
        if (!busIcons.isEmpty()) {
            sections.add(TYPE_ADS);
        }
        return sections;
    }

    @Override
    public int getItemCount() {
        // Section rows are not base-class items, so their count is added to the base count.
        return super.getItemCount() + sections().size();
    }

    @Override
    protected int getContentType(int position) {
        // Example: with a header and the banner and ads sections, position 1 gives index 0, the
        // banner. Position 2 gives the ads. Position 3 gives index 2, which is not below 2, so it
        // is a video.
        int index = getHasHeader() ? position - 1 : position;
        List<Integer> sections = sections();
        return index < sections.size() ? sections.get(index) : TYPE_VIDEO;
    }

    public BeautyVideo getVideo(int position) {
        // In the same example, position 3 gives (3 − 1) − 2 = 0, the first video. The result is
        // meaningful only for positions that getContentType reports as video.
        int index = (getHasHeader() ? position - 1 : position) - sections().size();
        return (BeautyVideo) super.getItem(index);
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        View view;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (viewType == TYPE_BANNER) {
            view = new IndexBanner(activity);
        } else if (viewType == TYPE_WARES) {
            view = new IndexWaresView(activity);
        } else if (viewType == TYPE_ADS) {
            view = new IndexAdsBanner(activity);
        } else {
            view = new VideoNormalCard(activity);
            // Video cards get a fixed height of 190dp, while section views wrap their content.
            height = DensityUtils.dip2px(activity, 190);
        }
        // RecyclerView.LayoutParams are set by hand because the view is built in code, not
        // inflated into the parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This override binds only the four content types and does not call super, so any other
        // type gets no binding here.
        int type = getItemViewType(position);
        if (type == TYPE_BANNER) {
            ((IndexBanner) holder.itemView).setData(banners);
        } else if (type == TYPE_WARES) {
            ((IndexWaresView) holder.itemView).setData(wares);
        } else if (type == TYPE_ADS) {
            ((IndexAdsBanner) holder.itemView).setData(busIcons);
        } else if (type == TYPE_VIDEO) {
            ((VideoNormalCard) holder.itemView).setData(getVideo(position));
        }
    }

    @Override
    public View createFooterView() {
        // Uses the context field inherited from the base adapter.
        return new BeautyFooter(context);
    }
}
