/*
 * Shows an endlessly scrolling, paged list of videos, either all of them or one category chosen by
 * the intent. handleIntent sets the title and bar background and requests the first page; reaching
 * the end of the list calls onLoadMore, which asks VideoPresenter for the current page, and
 * showVideos appends the result and advances the page. An empty result marks the end and shows the
 * footer. Tapping a video row opens that video through Navigator.
 */
package com.dorletor.beautyidea.ui.video;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.recyclerhelper.itemdecoration.DividerDecoration;
import com.dorletor.app.android.recyclerhelper.loadmore.LoadMoreHelper;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.util.DrawableUtils;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.video3.VideoPresenter;
import com.dorletor.beautyidea.video3.VideoView;
import com.dorletor.beautyidea.ui.video.adapter.NormalVideoAdapter;
import com.dorletor.beautyidea.util.BlurHelper;
import com.dorletor.beautyidea.util.Navigator;

import java.util.List;

public class VideoListActivity extends DorletorPresenterActivity implements LoadMoreHelper.LoadMoreListener, VideoView {

    private RecyclerView recyclerView;
    private DorletorToolBar toolbar;
    private ImageView backgroundImage;
    private String categoryName;
    private int categoryId;
    private int listType = 0;// 0: all videos, otherwise one category
    /**
     * Next page to request, starting at 1; it advances only after a non-empty result, so a failed
     * load asks for the same page again.
     */
    private int page = 1;
    private int pendingCount;
    private LoadMoreHelper stateHelper;
    NormalVideoAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return createListPresenter();
    }

    public VideoPresenter createListPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void initData() {
        toolbar = (DorletorToolBar) findViewById(R.id.toolbar);
        backgroundImage = (ImageView) findViewById(R.id.img_bg_index);
        BlurHelper.blurBackground(this, backgroundImage);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mgr);

        adapter = new NormalVideoAdapter(this);
        recyclerView.setAdapter(adapter);

        // Registers this activity as the load-more listener, so reaching the end calls onLoadMore.
        stateHelper = LoadMoreHelper.create(recyclerView, this);

        // The header shifts item positions, so the click handler checks the view type before
        // reading a video.
        adapter.setHasHeader(true);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // View type 0 is a video row; header and footer rows ignore taps.
                if (adapter.getItemViewType(position) == 0) {
                    BeautyVideo video = adapter.getVideo(position);
                    Navigator.openVideo(VideoListActivity.this, video);
                }
            }

            @Override
            public void onItemChildClick(View view, int position) {
            }
        });

        // The margin, color and filter providers each call back into this activity's createMargin,
        // createColor and isNotLastItem.
        recyclerView.addItemDecoration(new DividerDecoration.Builder(this)
                .margin(VideoListDividerMarginProvider.create(this))
                .color(VideoListDividerColorProvider.create(this))
                .filter(VideoListDecorationFilter.create(this))
                .build());

        maskView = findViewById(R.id.view_mask);
        // The mask covers the status bar plus a 48 dp bar; with a 72 px status bar at density 3
        // this is 72 + 144 = 216 px.
        maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 48)));
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // Type 0, which is also the default when the extra is missing, lists every video; any
            // other value lists the category from extra_category_id, which defaults to 0.
            listType = intent.getIntExtra("extra_list_type", 0);
            if (listType == 0) {
                toolbar.setToolbar(this, "All");
            } else {
                categoryName = intent.getStringExtra("extra_category_name");
                categoryId = intent.getIntExtra("extra_category_id", 0);
                toolbar.setToolbar(this, categoryName);
            }
            int barColor = -5129275;
            Drawable drawable = DrawableUtils.createBorderDrawable(barColor, 2, 48);
            toolbar.setBackground(drawable);
            // Toolbar and mask get the same border drawable, so they share one background.
            maskView.setBackground(drawable);
            // The first page is requested directly, without markLoading.
            reloadVideos();
        }
    }

    /**
     * Chooses the presenter call by listType and always sends the current page.
     */
    public void reloadVideos() {
        if (listType == 0) {
            ((VideoPresenter) presenter).loadVideoList(page);
        } else {
            ((VideoPresenter) presenter).loadVideosByMod(page, categoryId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void showVideos(List<BeautyVideo> videos) {
        // Loading ends first, so both branches leave the helper ready for the next scroll.
        stateHelper.finishLoad();
        if (videos == null || videos.isEmpty()) {
            // A null or empty page stops paging and shows the footer; page is not advanced.
            stateHelper.setLoadEnd(true);
            adapter.setHasFooter(true);
        } else {
            // After page 1 returns videos, the next onLoadMore requests page 2.
            page++;
            stateHelper.setLoadEnd(false);
            adapter.addAll(videos);
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showError(int requestCode, String requestName, Throwable e) {
        // Ends the loading state so a later scroll retries; the page is unchanged.
        stateHelper.finishLoad();
    }

    @Override
    public void onLoadMore() {
        // The loading mark is cleared by finishLoad in showVideos or showError.
        stateHelper.markLoading();
        reloadVideos();
    }

    private int dividerColor = 0xff455a64;

    /**
     * Ignores position, so every divider is transparent and shows only as spacing.
     */
    int createColor(int position, RecyclerView parent) {
        return ContextCompat.getColor(this, android.R.color.transparent);
    }

    /**
     * Returns the pixel size of 20 dp for every divider, e.g. 60 px at density 3.
     */
    int createMargin(int position, RecyclerView parent) {
        return DensityUtils.dpToPx(this, 20);
    }

    /**
     * True for every adapter position except the last, header included; with 11 items only
     * position 10 gives false.
     */
    boolean isNotLastItem(int position, RecyclerView parent) {
        return position != adapter.getItemCount() - 1;
    }

    private View maskView;
}
