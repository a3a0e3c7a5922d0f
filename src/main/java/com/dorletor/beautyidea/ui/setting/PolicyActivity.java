/*
 * Shows a policy page in a BeautyWebview. handleIntent uses the extra_green_policy boolean to
 * choose between a remote page and the bundled policy.html asset, and sets the toolbar title to
 * match. createPresenter returns null, so the screen runs with no presenter.
 */
package com.dorletor.beautyidea.ui.setting;

import android.content.Intent;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.widget.BeautyWebview;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beautyidea.R;

public class PolicyActivity extends DorletorPresenterActivity {

    private DorletorToolBar toolbar;
    private BeautyWebview webView;

    @Override
    protected void initData() {
        toolbar = (DorletorToolBar) findViewById(R.id.toolbar);
        webView = (BeautyWebview) findViewById(R.id.webview);
    }

    /**
     * Relies on initData having already assigned toolbar and webView. An intent without the extra
     * defaults to false, which loads the bundled user agreement.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent.getBooleanExtra("extra_green_policy", false)) {
            toolbar.setToolbar(this, "Android绿色应用公约");
            webView.loadUrl("https://green-android.org/");
        } else {
            toolbar.setToolbar(this, "用户协议");
            webView.loadUrl("file:///android_asset/policy.html");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
