/*
 * Collects an optional e-mail and a required suggestion and posts them, with the user's id, to the
 * feedback URL. The click listener validates both fields and calls submitAdvice unless lock shows
 * a submission in flight. The response handler sets lock and shows a progress dialog when the
 * request starts, and clears both when it finishes.
 */
package com.dorletor.beautyidea.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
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
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class FeedbackActivity extends BaseActionBarActivity {

    /**
     * Created anew in each request's onStart and cancelled in its onFinish.
     */
    ProgressDialog dialog;

    private Toolbar mToolbar;
    EditText emailEditText;
    EditText adviceEditText;
    private ButtonRectangle submit;
    /**
     * True from a request's onStart until its onFinish; taps on submit in that window send
     * nothing.
     */
    boolean lock = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected Intent getIntentFromActivity() {
        // No launching intent is handed to the base class.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        emailEditText = (EditText) findViewById(R.id.edit_email);
        adviceEditText = (EditText) findViewById(R.id.edit_advice);
        submit = (ButtonRectangle) findViewById(R.id.btn_advice_submit);
        submit.setOnClickListener(clickListener);
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
        mToolbar.setTitle(R.string.drawer_feedback);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);
        UiUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        UiUtils.setToolbarColor(this, mToolbar, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onPause() {
        super.onPause();
        f.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        f.b(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String email = emailEditText.getText().toString();
            String advice = adviceEditText.getText().toString();
            // An empty e-mail is accepted, while a non-empty one must pass isEmail: "" with some
            // advice submits, but "abc" sets the e-mail error without the advice being checked.
            if (StringHelper.isEmpty(email) || StringHelper.isEmail(email)) {
                if (StringHelper.isEmpty(advice)) {
                    adviceEditText.setError("亲，还没给我们建议呢^_^");
                } else {

                    if (!lock) {//是否已获得锁，如果不是才向服务器提交建议
                        submitAdvice(email, advice);
                    }
                }
            } else {
                emailEditText.setError("亲，邮箱格式不正确哦");
            }
        }
    };

    protected void submitAdvice(String email, String advice) {
        // The id from AppInfo identifies the sender in the request.
        String userId = AppInfo.getInstance(this).getUuid();

        RequestParams param = ApiClient.adviceParams(userId,email,advice);
        // User id, e-mail and advice are all encoded into the URL's query string, and the POST
        // itself carries no params.
        String url = ApiClient.client.getUrlWithQueryString(true,ApiClient.adviseUrl,param);
        ApiClient.client.post(url, null, new AsyncHttpResponseHandler(){

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(FeedbackActivity.this, "提交失败的说，画个圈圈诅咒技术GG",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog = new ProgressDialog(FeedbackActivity.this);
                dialog.setMessage("正在提交呢...");
                dialog.show();
                lock = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so lock is always released and the
                // dialog closed.
                lock = false;
                dialog.cancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The fields are cleared on any successful HTTP reply, but the thank-you toast
                // appears only if the body contains "true" somewhere; otherwise the user sees no
                // message.
                emailEditText.setText("");
                adviceEditText.setText("");
                String result = new String(responseBody);
                if(result.contains("true")){
                    Toast.makeText(FeedbackActivity.this, "提交成功，亲不介意给我们32个赞吧！",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
