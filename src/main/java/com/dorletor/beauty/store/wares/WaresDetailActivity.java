/*
 * Product detail screen with an icon pager, an HTML description in a web view, and buy actions.
 * initData() finds the views, builds the pager adapter and registers both scroll listeners;
 * handleIntent() then feeds the item id, a JSON icon list and the description from the intent. A
 * touch on the web view starts header following, the outer scroll view shifts the header while
 * following is on, and a scroll stop ends it.
 */
package com.dorletor.beauty.store.wares;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.widget.BeautyWebview;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.app.android.widget.observableScroll.ObservableScrollView;
import com.dorletor.app.android.widget.observableScroll.ScrollState;
import com.dorletor.app.android.widget.observableScroll.ScrollViewCallbacks;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.bean.BeautyWaresIcon;
import com.dorletor.beauty.store.order.OrderConfirmActivity;
import com.dorletor.beauty.store.ui.wares.WaresPagerAdapter;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;

import java.util.List;

public class WaresDetailActivity extends DorletorPresenterActivity {
    private ObservableScrollView scrollView;
    private ViewPager viewPager;
    private RelativeLayout header;
    private ImageView toolbarBg;
    private DorletorToolBar toolBar;
    private BeautyWebview webView;
    private WaresPagerAdapter pagerAdapter;
    private PageIndicatorView pageIndicator;
    private Button goShopButton;

    /**
     * Starts false, so scrolling before any web view touch leaves the header where it is.
     */
    private boolean headerFollowing ;
    /**
     * Set from the intent in handleIntent(); decides what the buy button does.
     */
    String taoItemId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        try {
            taoItemId = intent.getStringExtra("extra_wares_tao_item_id");
            String iconsArray = intent.getStringExtra("extra_wares_icons");
            List<BeautyWaresIcon>icons = JSONArray.parseArray(iconsArray,BeautyWaresIcon.class);
            // pagerAdapter must already exist here, which relies on initData() having run before
            // handleIntent().
            pagerAdapter.addIcons(icons);
        }catch (Exception e){
            // Malformed icon JSON or any pager failure is only logged, so the description below
            // still loads.
            e.printStackTrace();
        }

        String desc = intent.getStringExtra("extra_wares_content");
        String sb_html_start = "<Html><body>";
        String sb_html_end = "</body></html>";
        // A missing content extra still yields a page, because string concatenation writes the
        // word null into the body.
        String html_desc = sb_html_start +desc+sb_html_end;
        // The charset travels in the MIME type string; passing null as the encoding means the data
        // is not treated as base64.
        webView.loadData(html_desc, "text/html; charset=UTF-8", null);

    }

    @Override
    protected void initData() {
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        header = (RelativeLayout) findViewById(R.id.header);
        toolbarBg = (ImageView) findViewById(R.id.toolbar_bg);
        toolBar = (DorletorToolBar) findViewById(R.id.toolbar);
        toolBar.setTranslucent();
        toolBar.setToolbar(this, " ");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
        // Keeps up to five pages on each side of the current one alive, so icon pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new WaresPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setAnimationType(AnimationType.SWAP);

        webView = (BeautyWebview) findViewById(R.id.webview);
        scrollView.setScrollViewCallbacks(scrollCallback);
        webView.setScrollViewCallbacks(webViewCallback);

        goShopButton = (Button) findViewById(R.id.btn_goto_shop);
        goShopButton.setOnClickListener(v -> buy());
        buyButton = (Button) findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(v -> {
            // With no item id the button behaves like the go-to-shop button; with one it opens the
            // order confirmation screen.
            if (TextUtils.isEmpty(taoItemId)) {
                buy();
            } else {
                startActivity(new Intent(this, OrderConfirmActivity.class));
            }
        });


    }

    private ScrollViewCallbacks scrollCallback = new ScrollViewCallbacks() {
        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            // Header scrolls at half speed while the web view is being touched
            if (headerFollowing){
                // Integer division halves the offset: a scrollY of 301 moves the header down by
                // 150 pixels.
                header.setTranslationY(scrollY / 2);
            }

        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {
            // Ending the follow on STOP means later scrolls move the header only after a fresh web
            // view touch.
            if (scrollState == ScrollState.STOP){
                headerFollowing = false;

            }
        }
    };
    private Button buyButton;

    /**
     * Only the down event matters here; the web view's own scroll changes and state changes are
     * ignored.
     */
    private ScrollViewCallbacks webViewCallback = new ScrollViewCallbacks() {
        @Override
        public void onDownMotionEvent() {headerFollowing = true;}

        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        }

        @Override
        public void onScrollStateChanged(ScrollState scrollState) {}
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wares_details;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    public void buy() {}
}
