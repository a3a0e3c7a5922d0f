/*
 * Shows one wares item: initData finds the views, wires the banner pager to its page indicator,
 * and attaches the click listeners and scroll callbacks; handleIntent then reads the BeautyWares
 * extra and fills the banner, the HTML description and the buy button. The two ScrollViewCallbacks
 * share the headerMoveEnabled flag, so the header follows scrolling only after a touch went down
 * on the web view and until scrolling stops. The wares field is package-private so
 * BuyClickListener can read it when clicked.
 */
package com.dorletor.beauty.store.ui.wares;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.AppLinkService;
import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.widget.BeautyWebview;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.app.android.widget.observableScroll.ObservableScrollView;
import com.dorletor.app.android.widget.observableScroll.ScrollState;
import com.dorletor.app.android.widget.observableScroll.ScrollViewCallbacks;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.mvp.ProductOrderPresenter;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.bean.BeautyWaresIcon;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;

import java.util.List;

/**
 * 美妆商品详情
 */
public class WaresDetailActivity extends DorletorPresenterActivity {

    private RelativeLayout headerLayout;

    /**
     * 轮播列表
     */
    private ViewPager viewPager;

    /**
     * Set by touchListener on a down event in the web view and cleared by scrollListener when
     * scrolling stops; while true, scroll changes move the header.
     */
    private boolean headerMoveEnabled;

    /**
     * Banner Pager Adapter
     */
    private WaresPagerAdapter pagerAdapter;

    /**
     * 页指示器。
     */
    private PageIndicatorView pageIndicator;

    /**
     * 在店内购买商品
     */
    private Button goToShopButton;

    /**
     * 在线购买商品
     */
    private Button buyButton;

    private ObservableScrollView scrollView;

    private ImageView toolbarBg;

    private DorletorToolBar toolbar;

    private BeautyWebview webView;

    private ScrollViewCallbacks scrollListener = new ScrollViewCallbacks() {
        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            if (headerMoveEnabled) {
                // Moves the header at half the scroll speed for a parallax effect; integer
                // division rounds down, so scrollY 301 gives a translation of 150.
                headerLayout.setTranslationY(scrollY / 2);
            }
        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {
            // Only STOP clears the flag; any other state leaves the header following the scroll.
            if (scrollState == ScrollState.STOP) {
                headerMoveEnabled = false;
            }
        }
    };

    private ScrollViewCallbacks touchListener = new ScrollViewCallbacks() {
        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        }

        @Override
        public void onDownMotionEvent() {
            // Only a touch that starts in the web view enables header movement, since the scroll
            // view's own callbacks ignore down events.
            headerMoveEnabled = true;
        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {

        }
    };

    /**
     * Set in handleIntent from the intent extra and read by onGoToShop and BuyClickListener; stays
     * null if the intent has no such extra.
     */
    BeautyWares wares;

    /**
     * Copied from wares.type; the value 1 triggers loading attributes through the presenter.
     */
    private int beautyType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wares_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns this object, and handleIntent casts the presenter field to this type
     * before calling loadAttrs.
     */
    public ProductOrderPresenter newPresenter() {
        return new ProductOrderPresenter(null);
    }

    @Override
    protected void initData() {
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        toolbarBg = (ImageView) findViewById(R.id.toolbar_bg);
        toolbar = (DorletorToolBar) findViewById(R.id.toolbar);
        toolbar.setTranslucent();
        toolbar.setToolbar(this, " ");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);

        // Keeps up to five pages on each side of the current one alive, so swiping through a short
        // banner does not rebuild its image views.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new WaresPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setAnimationType(AnimationType.SWAP);
        webView = (BeautyWebview) findViewById(R.id.webview);
        // Scroll positions come from the outer scroll view while the down event comes from the web
        // view; together the two listeners drive headerMoveEnabled.
        scrollView.setScrollViewCallbacks(scrollListener);
        webView.setScrollViewCallbacks(touchListener);
        goToShopButton = (Button) findViewById(R.id.btn_goto_shop);
        goToShopButton.setOnClickListener(GoToShopClickListener.create(this));
        buyButton = (Button) findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(BuyClickListener.create(this));
    }

    public void onGoToShop() {
        // Throws if wares is still null, for example when the intent carried no wares extra.
        AppLinkService.getInstance().jumpDetail(this, wares.taobaoId);
    }


    @Override
    protected void handleIntent(Intent intent) {
        // Everything below uses views created in initData, so it relies on initData having run
        // first; any failure, including a missing extra, is printed by the outer catch and skips
        // the remaining setup.
        super.handleIntent(intent);
        try {
            wares = (BeautyWares) intent.getSerializableExtra("extra_wares_info");
            // The icons field holds a JSON array string that is parsed into banner entries. Missing
            // or malformed icons leave the banner empty; the rest of the page is still set up.
            try {
                List<BeautyWaresIcon> icons = JSONArray.parseArray(wares.icons, BeautyWaresIcon.class);
                pagerAdapter.addIcons(icons);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The description is wrapped in a minimal HTML document and loaded as UTF-8 text/html.
            String html = "<Html><body>" + wares.content + "</body></html>";
            webView.loadData(html, "text/html; charset=UTF-8", null);
            beautyType = wares.type;
            // Only type 1 wares load their attributes, keyed by the wares id.
            if (beautyType == 1) {
                ((ProductOrderPresenter) presenter).loadAttrs(wares.id);
            }
            //1、在售商品
            if (wares.state == 1) {
                buyButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRed));
                buyButton.setText(R.string.wares_buy_now);
            } else {
                // Any state other than 1 disables buying; state 2 shows the sold-out text and
                // every other value, including 3, the closed text.
                buyButton.setEnabled(false);
                buyButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrey_7C));
                //2、售罄 ，3、商品下架（暂未开放）
                buyButton.setText(wares.state == 2 ?
                        R.string.wares_sold : R.string.wares_close);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
