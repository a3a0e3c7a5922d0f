/*
 * Feedback form with an optional e-mail, a title and a description. The click listener checks the
 * fields in order and marks only the first bad one with an error. Only when all checks pass and
 * lock is clear does it call submitAdvice. submitAdvice puts the fields and the device UUID into
 * the query string of provideUrl and posts it. The response handler shows a progress dialog and
 * holds lock from onStart to onFinish, then toasts the outcome. The home button closes the screen
 * with a slide-out animation.
 */
package com.dorletor.beautyidea.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.base.BaseActionBarActivity;
import com.dorletor.common.util.AppInfo;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.c.a.f;
import com.gc.materialdesign.views.ButtonRectangle;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 用户反馈界面
 */
public class ProviderContentActivity extends BaseActionBarActivity {
    private Toolbar mToolbar;
    /**
     * Set while a submission is under way (from the request's start to its finish), so taps on
     * submit in between are ignored.
     */
    boolean lock = false;
    /**
     * A new dialog is created in each submission's onStart and cancelled in its onFinish.
     */
    ProgressDialog dialog;


    EditText emailEditText;
    EditText titleEditText;
    EditText descEditText;
    private ButtonRectangle submit;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_provider;
    }

    @Override
    protected Intent getIntentFromActivity() {
        return null;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        emailEditText = (EditText) findViewById(R.id.edit_email);
        titleEditText = (EditText) findViewById(R.id.edit_title);
        descEditText = (EditText) findViewById(R.id.edit_desc);
        submit = (ButtonRectangle) findViewById(R.id.btn_advice_submit);
        submit.setOnClickListener(clickListener);
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
        mToolbar.setTitle(R.string.drawer_provider_resource);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);
        UiUtils.setStatusBarColor(ProviderContentActivity.this, getResources().getColor(R.color.colorPrimary));
        UiUtils.setToolbarColor(ProviderContentActivity.this, mToolbar, getResources().getColor(R.color.colorPrimary));
    }

    protected void hideKeyboard() {

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            String email = emailEditText.getText().toString();
            String title = titleEditText.getText().toString();
            String desc = descEditText.getText().toString();
            // An empty e-mail is allowed; a filled one must be valid
            if (!StringHelper.isEmpty(email) && !(StringHelper.isEmail(email))) {
                emailEditText.setError("亲，邮箱格式不正确哦");
            } else if (StringHelper.isEmpty(title)) {
                titleEditText.setError("亲，还没写标题呢^_^");
            } else if (StringHelper.isEmpty(desc)) {
                descEditText.setError("来一点描述吧！");
            } else if (!lock) {
                submitAdvice(email, title, desc);
            }
        }
    };

    protected void submitAdvice(String email, String title, String desc) {
        // The device UUID from AppInfo identifies the sender, so feedback can be sent without
        // signing in.
        String mUserId = AppInfo.getInstance(ProviderContentActivity.this).getUuid();
        // All values travel in the URL's query string; the true flag asks the library to encode
        // the URL. The post itself is sent with null params, so it has no form body.
        String url = AsyncHttpClient.getUrlWithQueryString(true, ApiClient.provideUrl, ApiClient.provideParams(mUserId, email, title, desc));
        ApiClient.client.post(url, null, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog = new ProgressDialog(ProviderContentActivity.this);
                dialog.setMessage("正在提交呢...");
                dialog.show();
                lock = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                lock = false;
                // In this library onFinish follows both onSuccess and onFailure, so the lock is
                // released and the dialog closed either way.
                dialog.cancel();
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                // Success clears only the e-mail box. The thank-you toast appears only if the
                // response text contains "true"; otherwise nothing is shown.
                emailEditText.setText("");
                if ((new String(responseBody)).contains("true")) {
                    Toast.makeText(ProviderContentActivity.this, "提交成功，亲不介意给我们32个赞吧！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(ProviderContentActivity.this, "提交失败的说，画个圈圈诅咒技术GG", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled; any other item returns false, so it is not consumed
        // here.
        boolean handled = false;
        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            finish();
            // Uses new_dync_no as the enter animation for the screen being revealed and
            // new_dync_out_to_left as the exit animation for this one.
            overridePendingTransition(R.anim.new_dync_no, R.anim.new_dync_out_to_left);
            handled = true;
        }

        return handled;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        f.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        f.a(this);
    }
}
