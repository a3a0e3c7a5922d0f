/*
 * Registration screen that signs up a new account, logs it in and opens IndexActivity. The
 * username is prefilled from bundle's "username". On tap, FormValidator checks the annotated
 * password and nickname fields. If they pass, the account is posted to registerUrl with the
 * country from bundle. A request_code of "200" leads to login, which posts the same credentials to
 * loginUrl under a spinner. parseUserData then stores the returned Users, posts it on the EventBus
 * and opens IndexActivity, or toasts the server's error.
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

public class RegisterActivity extends BaseActionBarActivity {

    /**
     * The password must be non-empty and 6 to 16 characters long; for example, a 5-character
     * password fails MinLength and shows register_check_password. Its order 1 places it before the
     * nickname's order 2 for the validator.
     */
    @MinLength(value = 6, order = 1, messageId = R.string.register_check_password)
    @MaxLength(value = 16, order = 1, messageId = R.string.register_check_password)
    @NotEmpty
    EditText register_password;
    /**
     * The nickname must be 1 to 12 characters. register_username carries no annotation, so the
     * validator never checks it.
     */
    @MinLength(value = 1, order = 2, messageId = R.string.register_check_nickname)
    @MaxLength(value = 12, order = 2, messageId = R.string.register_check_nickname)
    @NotEmpty
    EditText register_nickname;
    /**
     * Created in login's onStart and cancelled in parseUserData. parseUserData therefore relies on
     * that onStart having run first.
     */
    ProgressDialog m_pDialog;
    EditText register_username;
    private ButtonRectangle register_button;
    private DorletorPreference preference;

    private Toolbar mToolbar;


    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = DorletorPreference.getInstance(this);
        initToolBar();
        initView();
    }
    @Override
    protected Intent getIntentFromActivity() {
        return getIntent();
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolBar();
    }

    private void initView() {
        register_username = (EditText) findViewById(R.id.register_username);
        register_password = (EditText) findViewById(R.id.register_password);
        register_nickname = (EditText) findViewById(R.id.register_nickname);
        register_button = (ButtonRectangle) findViewById(R.id.register_button);
        register_username.setText(bundle.getString("username"));
        register_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username and nickname are trimmed before sending; the password is sent as
                // typed, the same text the validator checks.
                final String username = register_username.getText().toString().trim();
                final String password = register_password.getText().toString();
                final String nickname = register_nickname.getText().toString().trim();
                // The country is read from bundle on each tap and sent unvalidated with the other
                // fields.
                String mCountry = bundle.getString("country");
                // Failures are reported through SimpleErrorPopupCallback, and a false result sends
                // no request.
                boolean check = FormValidator.validate(RegisterActivity.this, new SimpleErrorPopupCallback(RegisterActivity.this, true));
                if (check) {
                    ApiClient.client.post(ApiClient.registerUrl, ApiClient.registerParams(username, password, nickname, mCountry),
                            new AsyncHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
                                    UiUtils.showToast(RegisterActivity.this,R.string.connect_net_error);
                                }
                                @Override
                                public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {

                                    String responseJSON = new String(responseBody);


                                    BaseResponseData baseResponse = JsonUtils.fromJson(responseJSON, BaseResponseData.class);
                                    String checkRequestCode = baseResponse.getRequest_code();
                                    // Success depends on the request_code field in the body, not
                                    // the HTTP status. For example, HTTP 200 with request_code
                                    // "500" shows the server's error text instead of logging in.
                                    if ("200".equals(checkRequestCode)) {
                                        // Logs in with the same trimmed username and raw password
                                        // that were just registered.
                                        login(username, password);
                                    } else {
                                        UiUtils.toast(RegisterActivity.this, baseResponse.getError());
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Second step after a successful registration. It opens the spinner in onStart, shows
     * connect_net_error on a network failure, and otherwise hands the body to parseUserData.
     */
    final void login(final String username, final String password) {
        ApiClient.client.post(ApiClient.loginUrl, ApiClient.loginParams(username, password),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        m_pDialog = new ProgressDialog(RegisterActivity.this);
                        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        m_pDialog.setMessage("注册成功，正在登录……");
                        m_pDialog.setIndeterminate(false);
                        // Cancelable, so the user can dismiss the spinner; the request carries on
                        // and parseUserData still runs when it returns.
                        m_pDialog.setCancelable(true);
                        m_pDialog.show();
                    }
                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
                        UiUtils.showToast(RegisterActivity.this,R.string.connect_net_error);
                    }
                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                        String mResponseJSON = new String(responseBody);
                        // The raw login response is logged before parsing, even when it reports an
                        // error.
                        Logger.json(mResponseJSON);
                        parseUserData(mResponseJSON);
                    }
                });
    }

    private void setupToolBar() {
        mToolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
        mToolbar.setTitle(getResources().getString(R.string.register));

        // The register_toolbar colour is used for the toolbar background, the status bar and
        // UiUtils.setToolbarColor alike.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.register_toolbar));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);
        UiUtils.setStatusBarColor(RegisterActivity.this, getResources().getColor(R.color.register_toolbar));
        UiUtils.setToolbarColor(RegisterActivity.this, mToolbar, getResources().getColor(R.color.register_toolbar));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /**
     * Parses a login response. On request_code "200" it saves the user and navigates; on any other
     * code it closes the spinner and toasts the server's error text.
     */
    public void parseUserData(final String mResponseJSON) {
        BaseResponseData baseResponseJson = JsonUtils.fromJson(mResponseJSON,BaseResponseData.class);
        String checkRequestCode = baseResponseJson.getRequest_code();
        String isCorrect = "200";

        if (isCorrect.equals(checkRequestCode)) {
            Users mUsers = baseResponseJson.getRequest_value().getUsers();
            // If the response value carries no Users, none of the steps below run.
            if (mUsers != null) {
                // The user is stored before the event is posted, so subscribers reading
                // preference.getUsers() see the new account.
                preference.setUsers(mUsers);
                m_pDialog.cancel();
                EventBus.getDefault().post(preference.getUsers());
                UiUtils.toast(this, getResources().getString(R.string.login_success));
                Intent intent = new Intent(this, IndexActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an IndexActivity already in the task is brought
                // forward, and the activities above it, this one included, are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_no);
            }
        } else {
            m_pDialog.cancel();
            UiUtils.toast(this, baseResponseJson.getError());
        }
    }
}
