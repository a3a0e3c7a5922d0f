/*
 * Lets a user set a new password for a username and then logs them in with it. onCreate builds the
 * toolbar and views. The submit click validates the password fields and posts the update request;
 * a "200" request code hands the same credentials to login. login shows a progress dialog, posts
 * the login request, and passes the JSON body to parseUserData, which stores the user, broadcasts
 * it and opens IndexActivity. m_pDialog is shared between login's callbacks and parseUserData, and
 * preference must be set in onCreate before any response arrives.
 */
package com.dorletor.beautyidea.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.dorletor.a.ApiClient;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.base.BaseActionBarActivity;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.BaseResponseData;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.beautyidea.ui.index.IndexActivity;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.UiUtils;
import com.c.a.f;
import com.gc.materialdesign.views.ButtonRectangle;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.MaxLength;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import org.apache.http.Header;

public class FoundPasswordActivity extends BaseActionBarActivity {

	ProgressDialog m_pDialog;
	EditText register_username;
	/**
	 * FormValidator.validate checks only this annotated field: it must be non-empty and 6 to 16
	 * characters long, so "abc" fails with the register_check_password message.
	 */
	@MaxLength(value = 16, messageId = R.string.register_check_password, order = 1)
	@MinLength(value = 6, messageId = R.string.register_check_password, order = 1)
	@NotEmpty
	EditText forgot_password;
	EditText confirm_password;
	private Toolbar mToolbar;
	private DorletorPreference preference;

	private ButtonRectangle submit_update_password_btn;

	private void initToolBar() {

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setupToolBar();

	}

	private void initView() {

		register_username = (EditText) findViewById(R.id.register_username);
		forgot_password = (EditText) findViewById(R.id.forgot_password);

		confirm_password = (EditText) findViewById(R.id.confirm_password);
		submit_update_password_btn = (ButtonRectangle) findViewById(R.id.submit_update_password_btn);
		// Prefills the username from the "username" entry of bundle, so the user only has to type
		// the new password twice.
		register_username.setText(bundle.getString("username"));
		submit_update_password_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values are read and trimmed at click time, so surrounding spaces are never
				// validated or sent; final lets the response handler pass them on to login.
				final String username = register_username.getText().toString().trim();
				final String password = forgot_password.getText().toString().trim();

				String password2 = confirm_password.getText().toString().trim();
				String country = bundle.getString("country");
				// Checks run in two stages: field annotations first, then validatePassword
				// compares the two password fields with the forgot_compare_password message; the
				// request is sent only if both pass.
				if (FormValidator.validate(FoundPasswordActivity.this, new SimpleErrorPopupCallback(FoundPasswordActivity.this, true))) {
					if (FormValidator.validatePassword(FoundPasswordActivity.this, FoundPasswordActivity.this, forgot_password, confirm_password, getResources().getString(R.string.forgot_compare_password), new SimpleErrorPopupCallback(FoundPasswordActivity.this, true))) {

						ApiClient.client.post(ApiClient.updatePasswordUrl, ApiClient.updatePasswordParams(username, password),new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
								BaseResponseData baseResponseData = JsonUtils.fromJson(new String(responseBody), BaseResponseData.class);
								// Success depends on the request_code string in the JSON body, not
								// on the HTTP status, so an HTTP 200 with another code still shows
								// the server's error text.
								if ("200".equals(baseResponseData.getRequest_code())) {
                                    //修改密码成功自动登录
                                    login(username, password);

								} else {
									UiUtils.toast(FoundPasswordActivity.this, baseResponseData.getError());
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
								// AsyncHttpResponseHandler routes connection errors and non-2xx
								// statuses here, so both show the same network-error toast.
								UiUtils.showToast(FoundPasswordActivity.this, R.string.connect_net_error);
							}
						});

					}
				}
			}
		});

	}

	/**
	 * Logs in with the credentials just accepted by the password update, so the user does not have
	 * to sign in again.
	 */
	final void login (String username,String password) {
		ApiClient.client.post(ApiClient.loginUrl, ApiClient.loginParams(username, password), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String userData = new String(responseBody);
				Logger.json(userData);
				parseUserData(userData);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Closes the dialog opened in onStart before reporting the network error.
				m_pDialog.cancel();
				UiUtils.showToast(FoundPasswordActivity.this,R.string.connect_net_error);
			}

			@Override
			public void onStart() {
				super.onStart();
				// A new dialog is built for each attempt in onStart, which runs before the
				// response callbacks, so m_pDialog exists by the time onFailure or parseUserData
				// cancels it.
				m_pDialog = new ProgressDialog(FoundPasswordActivity.this);
				// 设置进度条风格，风格为圆形，旋转的
				m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// 设置ProgressDialog 提示信息
				m_pDialog.setMessage("修改密码成功，正在登录……");
				// 设置ProgressDialog 的进度条是否不明确
				m_pDialog.setIndeterminate(false);
				// 设置ProgressDialog 是否可以按退回按键取消
				m_pDialog.setCancelable(true);
				// 让ProgressDialog显示
				m_pDialog.show();
			}
		});
	}

	private void setupToolBar() {
        mToolbar.setTitleTextColor(this.getResources().getColor(R.color.windowBackground));
	    mToolbar.setTitle(this.getResources().getString(R.string.forgot_activity));//标题
	    mToolbar.setBackgroundColor(this.getResources().getColor(R.color.register_toolbar));
	    // setSupportActionBar must come first, otherwise getSupportActionBar on the next lines
	    // returns null.
	    setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    final ActionBar abar = getSupportActionBar();
	    abar.setDisplayHomeAsUpEnabled(true);
        abar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);

        UiUtils.setStatusBarColor(this, getResources().getColor(R.color.register_toolbar));

        UiUtils.setToolbarColor(this, mToolbar, getResources().getColor(R.color.register_toolbar));
    }

	@Override
	protected int getContentView() {
		return R.layout.activity_forgot_password;
	}

	@Override
	protected Intent getIntentFromActivity() {
		return this.getIntent();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// parseUserData writes the user into preference, so it has to be ready before initView can
		// start any request.
		preference = DorletorPreference.getInstance(this);
		initToolBar();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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

    public void parseUserData(String userData) {
        BaseResponseData baseResponseData = JsonUtils.fromJson(userData, BaseResponseData.class);

        // On a "200" code the user is read from request_value; any other code closes the dialog
        // and shows the server's error text.
        if ("200".equals(baseResponseData.getRequest_code())) {
            Users  users = baseResponseData.getRequest_value().getUsers();
            if (users != null) {
                preference.setUsers(users);
                m_pDialog.cancel();
                //EventBus发送事件
                EventBus.getDefault().post(preference.getUsers());
                UiUtils.toast(FoundPasswordActivity.this, getResources().getString(R.string.login_success));
                Intent intent = new Intent(FoundPasswordActivity.this, IndexActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if IndexActivity is already in the back stack, the
                // activities above it, this one included, are finished and the user lands on the
                // existing index screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // The enter and exit animations apply to the transition begun by the startActivity
                // call just above.
                this.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_no);
            }
        } else {
            m_pDialog.cancel();
            UiUtils.toast(FoundPasswordActivity.this, baseResponseData.getError());
        }
    }
}
