/*
 * Dialog offering sign-in through Weibo or QQ. Each image button passes the activity to
 * SnsSignInHelper together with an SDK object (an SsoHandler for Weibo, a Tencent instance for QQ)
 * and the value 0. The Weibo SSO result comes back through onActivityResult, which forwards it to
 * the handler created by the latest Weibo click.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dorletor.beautyidea.R;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.widget.a.BaseDialogFragment;
import com.c.a.f;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

public class SnsSignInFragment extends BaseDialogFragment {
    private ImageButton login_btn_sina, login_btn_qq;
    public Tencent mTencent;
    private Oauth2AccessToken accessToken;
    /**
     * Null until the Weibo button is pressed; each press replaces it with a new handler.
     */
    private SsoHandler mSsoHandler;
    private com.dorletor.beautyidea.d.DorletorPreference mDorletorPreference;
    private String mPagename = "SnsSignInFragment";

    /**
     * Views are looked up here rather than in onCreateView, because getView only returns the
     * layout after onCreateView has returned it.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fully transparent colour, so only the dialog's own layout is visible behind the
        // buttons.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        login_btn_sina = (ImageButton) getView().findViewById(R.id.login_btn_sina);
        login_btn_sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                weiboAuth();
            }
        });
        login_btn_qq = (ImageButton) getView().findViewById(R.id.login_btn_qq);
        login_btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tencentAuth();
            }
        });

    }

    /**
     * Only an OK result is forwarded, and only once a Weibo sign-in has created mSsoHandler.
     * Results from the QQ flow are not passed on here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogHelper.getInstance().debug("到 sub onActivityResult（）了");
        // 无论登录按钮是在哪个界面正在创建，最后都需要放回结果到SSO中。
        if (mSsoHandler != null && resultCode == Activity.RESULT_OK) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dailog_fragment_sign_in, container, false);
        return v;
    }

    public void onPause() {
        super.onPause();
        f.b(mPagename);
    }

    public void onResume() {
        super.onResume();
        f.a(mPagename);
    }


    public void tencentAuth() {

        // Each click creates a new Tencent instance and keeps it in the public field mTencent.
        mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", getActivity());
        new com.dorletor.beautyidea.c.SnsSignInHelper().signInQQ(getActivity(), mTencent, 0);


    }

    // 新浪微博认证
    public void weiboAuth() {
        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.photo-app.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mSsoHandler = new SsoHandler(getActivity(), authInfo);
        // Same helper call as the Weibo branch of the settings screen, but with 0 instead of 1 as
        // the last argument.
        new com.dorletor.beautyidea.c.SnsSignInHelper().signInWeibo(getActivity(), mSsoHandler, 0);

    }
}
