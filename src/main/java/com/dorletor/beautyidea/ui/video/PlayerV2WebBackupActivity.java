/*
 * Shows a fallback video page in a web view: handleIntent loads the URL from the backup_play_url
 * extra into the view that initData binds, and the lifecycle callbacks resume, pause and finally
 * tear down the web view. There is no presenter.
 */
package com.dorletor.beautyidea.ui.video;

import android.content.Intent;
import android.view.View;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.widget.BeautyWebview;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beautyidea.R;

public class PlayerV2WebBackupActivity extends DorletorPresenterActivity {
    /**
     * handleIntent always overwrites this default with the extra, which is null when the extra is
     * missing.
     */
    private String backupUrl = "http://www.bilibili.com/video/av9647223/";
    private DorletorToolBar toolbar;
    private BeautyWebview webView;

    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override protected void initData() {
        toolbar = (DorletorToolBar) findViewById(R.id.toolbar);
        toolbar.setToolbar(this, "");
        webView = (BeautyWebview) findViewById(R.id.webview);
    }

    @Override protected void handleIntent(final Intent intent) {
        super.handleIntent(intent);
        backupUrl = intent.getStringExtra("backup_play_url");
        webView.loadUrl(backupUrl);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_player_webview;
    }

    @Override protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Teardown runs before super.onDestroy: the view is hidden, loading stopped, its memory cache
     * cleared (false keeps disk files) and its children removed, and only then is it destroyed.
     */
    @Override protected void onDestroy() {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
        }

        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(false);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
