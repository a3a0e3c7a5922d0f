/*
 * Starts a Weibo SSO authorization or a QQ login for the given activity. Only a completed Weibo
 * authorization posts a SignInEvent on the default EventBus. Weibo errors and cancels are ignored,
 * and the token handed to onComplete is not stored here.
 */
package com.dorletor.beautyidea.c;

import android.app.Activity;

import com.dorletor.beautyidea.b.SignInEvent;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.common.UiError;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

/** Starts a Weibo or QQ sign-in; a Weibo sign-in that completes is announced with a SignInEvent. */
public class SnsSignInHelper {

    public void signInWeibo(Activity activity, SsoHandler handler, int type) {
        handler.authorize(new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                EventBus.getDefault().post(new SignInEvent());
            }

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void signInQQ(Activity activity, Tencent tencent, int type) {
        // Nothing here reacts to the QQ login result, and no SignInEvent is posted for it.
        tencent.login(activity, "all");
    }
}
