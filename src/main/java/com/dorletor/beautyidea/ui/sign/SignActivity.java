/*
 * Runs the sign-in screen as a three-step flow tracked in signStep: 0 shows the WeChat and phone
 * buttons, 1 slides in the mobile-number field, and 2 adds the password field, plus a repeat field
 * used for registration when checkUser returns 1. Input callbacks call LoginPresenter (checkUser,
 * login, register, loginWithThirdParty), and the presenter answers through the LoginView methods
 * showCheckResult, showRegisterResult, showLoginResult and showError. The submitting flag blocks
 * Back between a request and its answer, and onBackPressed steps the panels back one at a time.
 * When AccountManager starts the screen with an authenticator response, finish reports the login
 * result bundle to it, or a cancellation if login never succeeded.
 */
package com.dorletor.beautyidea.ui.sign;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorletor.android.socail.listener.auth.SocializeListener;
import com.dorletor.android.socail.core.SocializeManager;
import com.dorletor.android.socail.core.SocializeMedia;
import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.event.RxBus;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.util.AlertUtils;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.util.PermissionUtils;
import com.dorletor.app.android.widget.AppDialogs;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.app.android.widget.IOSButton;
import com.dorletor.app.android.widget.kenburns.KenBurnsView;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.app.BeautyApp;
import com.dorletor.beautyidea.bean.BeautyUser;
import com.dorletor.beautyidea.bean.event.BeautySignEvent;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.beautyidea.item.ListItem;
import com.dorletor.beautyidea.login.LoginPresenter;
import com.dorletor.beautyidea.login.LoginView;
import com.dorletor.beautyidea.widget.BeautySignView;
import com.dorletor.beautyidea.widget.RealtimeBlurView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class SignActivity extends DorletorPresenterActivity implements LoginView {

    private DorletorToolBar toolBar;
    private KenBurnsView backgroundView;
    RealtimeBlurView blurBackground;

    LinearLayout typeLayout;
    private IOSButton wechatButton;
    private IOSButton dorletorButton;

    ImageView beautyImage;

    private LinearLayout inputLayout;
    BeautySignView mobileInput;
    private BeautySignView passwordInput;
    private BeautySignView repeatPasswordInput;

    /**
     * True while a presenter request is in flight. onBackPressed ignores Back while it is set, and
     * showCheckResult, a failed login and showError clear it.
     */
    private boolean submitting;
    /**
     * Set from showCheckResult when the check returns 1. While it is true, Next on the password
     * field only moves focus to the repeat field, and the request sent is register, not login.
     */
    private boolean setPasswordMode; // 是否处于设置密码模式
    /**
     * 0 = type buttons, 1 = mobile field, 2 = password panel. Only switchLoginType and
     * showPasswordPanel write it, and onBackPressed reads it to pick the step to return to.
     */
    private int signStep; //登录的流程

    @Override
    public BasePresenter createPresenter() {
        // Goes through createSignPresenter so a subclass can supply another LoginPresenter; the
        // rest of the class casts presenter to that type before each call.
        return createSignPresenter();
    }

    public LoginPresenter createSignPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Set in onRequestPermissionsResult when GET_ACCOUNTS was refused and the system will no
     * longer show its rationale; SignPermissionListener then opens the app settings instead of
     * asking again.
     */
    boolean accountPermissionDenied;
    /**
     * Field initializers run when the activity is constructed, so this listener, clickListener and
     * signKeyListener all exist before initData attaches them.
     */
    AppDialogs.SingleButtonListener permissionListener = SignPermissionListener.create(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {

        toolBar = (DorletorToolBar) findViewById(R.id.toolbar);
        toolBar.setToolbar(this, "");
        toolBar.setTranslucent();
        toolBar.getToolbar().setNavigationIcon(R.mipmap.ic_clear_mtrl_alpha);

        backgroundView = (KenBurnsView) findViewById(R.id.img_bg);
        blurBackground = (RealtimeBlurView) findViewById(R.id.sign_blur_bg);

        typeLayout = (LinearLayout) findViewById(R.id.sign_layout_type);
        wechatButton = (IOSButton) findViewById(R.id.sign_btn_wechat);
        wechatButton.setDrawableLeftText(R.string.wechat_login, R.mipmap.ic_wechat_sign_in);

        dorletorButton = (IOSButton) findViewById(R.id.sign_btn_dorletor);

        // Both buttons share one listener; SignClickListener tells them apart by view id and
        // checks the account permission first.
        wechatButton.setOnClickListener(clickListener);
        dorletorButton.setOnClickListener(clickListener);

        beautyImage = (ImageView) findViewById(R.id.img_beauty);

        inputLayout = (LinearLayout) findViewById(R.id.sign_layout_input);
        mobileInput = (BeautySignView) findViewById(R.id.sign_mobile);
        // All three inputs share signKeyListener, whose onNext picks the submit method from the
        // view id.
        mobileInput.setOnSignKeyListener(signKeyListener);
        mobileInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mobileInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 11 matches the length of a mainland mobile number. AppUtils.isPhoneNumber still checks
        // the value on submit.
        mobileInput.setMaxLength(11);

        passwordInput = (BeautySignView) findViewById(R.id.sign_password);
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordInput.setOnSignKeyListener(signKeyListener);


        repeatPasswordInput = (BeautySignView) findViewById(R.id.sign_password_re);
        repeatPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        repeatPasswordInput.setOnSignKeyListener(signKeyListener);
    }

    /**
     * Only starts the authorization; the token and openid come back later in
     * socializeCallback.onSuccess.
     */
    final void loginWithWechat() {
        AlertUtils.showTips(this, "正在启动微信第三授权认证页面，这个过程可能比较耗时，请耐心等待...");
        SocializeManager.login(SignActivity.this, SocializeMedia.WEIXIN, socializeCallback);

    }


    /**
     * Non-null only when AccountManager opened this screen; finish answers it once and then clears
     * it.
     */
    private AccountAuthenticatorResponse authenticatorResponse = null;
    /**
     * Stays null until a login succeeds, and finish treats null as cancellation.
     */
    private Bundle resultBundle = null;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authenticatorResponse != null) {
            // Tells the waiting AccountManager request that the user interface is now handling it.
            authenticatorResponse.onRequestContinued();
        }
    }


    /**
     * Moves between step 0 (show false) and step 1 (show true) with one 500 ms animation. The
     * image and the input layout slide between 0 and -90 pixels, while the blur background and
     * mobile field fade in as the type buttons fade out, or the reverse. The Ken Burns background
     * is paused while the form is shown.
     */
    final void switchLoginType(final boolean show) {
        signStep = show ? 1 : 0;

        setBackgroundAnimation(!show);

        float alphaStart = show ? 0f : 1f;
        float startTranslateY = show ? 0f : -90f;
        float endTranslateY = show ? -90f : 0f;

        ObjectAnimator imageAnim = ObjectAnimator.ofFloat(beautyImage, "translationY", startTranslateY, endTranslateY);

        ObjectAnimator animator = ObjectAnimator.ofFloat(inputLayout, "translationY", startTranslateY, endTranslateY);

        ValueAnimator alphaAnim = new ValueAnimator();
        // Example: with show true the value runs 0 to 1, so typeLayout goes from 1 to 0; with show
        // false it runs 1 to 0, and typeLayout returns to 1.
        alphaAnim.setFloatValues(alphaStart, 1 - alphaStart);
        alphaAnim.addUpdateListener(animation -> {
            float alpha = (Float) animation.getAnimatedValue();
            blurBackground.setAlpha(alpha);
            mobileInput.setAlpha(alpha);
            typeLayout.setAlpha(1.0F - alpha);
        });


        mobileInput.setInputEnabled(show);
        // The view being revealed is made visible before the animation so it can fade in; the view
        // being hidden is set GONE only in onAnimationEnd.
        if (!show) {
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            mobileInput.setVisibility(View.VISIBLE);
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(alphaAnim).with(imageAnim).with(animator);
        animSet.setDuration(500L).start();
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.e("SignActivity", "show:" + show);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (show) {
                    // The keyboard opens after the slide ends, and the type buttons leave the
                    // layout only once they are fully transparent.
                    DensityUtils.toggleKeyboard(mobileInput);
                    typeLayout.setVisibility(View.GONE);
                } else {
                    // Clears any spinner left from an interrupted check before the field is
                    // hidden.
                    mobileInput.hideProgress();
                    mobileInput.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Moves between step 1 (show false) and step 2 (show true). It continues the slide from -90 to
     * -270 pixels over 500 ms while the beauty image fades out, or slides back as the image fades
     * in when hiding. The mobile field is locked while the password panel is up.
     */
    public void showPasswordPanel(final boolean show) {

        signStep = show ? 2 : 1;
        mobileInput.setInputEnabled(!show);

        float alphaStart = show ? 1f : 0.f;
        float startTranslateY = show ? -90f : -270f;
        float endTranslateY = show ? -270f : -90f;

        ObjectAnimator imageAnim = ObjectAnimator.ofFloat(beautyImage, "translationY", startTranslateY, endTranslateY);

        ObjectAnimator animator = ObjectAnimator.ofFloat(inputLayout, "translationY", startTranslateY, endTranslateY);

        ValueAnimator alphaAnim = new ValueAnimator();
        // With show true alphaStart is 1, so the value runs 0 to 1 and the image alpha (1 - value)
        // runs 1 to 0; with show false the image fades from 0 back to 1.
        alphaAnim.setFloatValues(1 - alphaStart, alphaStart);
        alphaAnim.addUpdateListener(animation -> {
            float alpha = (Float) animation.getAnimatedValue();
            beautyImage.setAlpha(1.0F - alpha);
        });

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(alphaAnim).with(imageAnim).with(animator);
        animSet.setDuration(500L).start();
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.e("SignActivity", "show:" + show);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (show) {
                    // The password fields appear only after the slide finishes; the repeat field
                    // is shown and editable only in set-password mode.
                    passwordInput.setVisibility(View.VISIBLE);
                    passwordInput.getEditText().requestFocus();
                    passwordInput.setInputEnabled(true);
                    DensityUtils.toggleKeyboard(passwordInput.getEditText());
                    repeatPasswordInput.setInputEnabled(setPasswordMode);
                    repeatPasswordInput.setVisibility(setPasswordMode ? View.VISIBLE : View.GONE);
                } else {
                    passwordInput.setVisibility(View.GONE);
                    repeatPasswordInput.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resumes or pauses the Ken Burns pan; onResume, onPause and switchLoginType call it.
     */
    public void setBackgroundAnimation(boolean startAnimation) {
        if (startAnimation) {
            backgroundView.resume();
        } else {
            backgroundView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBackgroundAnimation(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        backgroundView.pause();
        setBackgroundAnimation(false);
    }


    View.OnClickListener clickListener = SignClickListener.create(this);


    /**
     * Reached by Next on the password field. The password must have at least 6 characters: 5 shows
     * the warning, 6 proceeds. In set-password mode it only moves focus to the repeat field, and
     * registration happens in submitSetPassword; otherwise it locks the fields and sends login
     * with the current mobile number.
     */
    private void submitPassword() {
        String password = passwordInput.getSignText();
        passwordInput.getEditText().requestFocus();

        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            if (setPasswordMode) {
                repeatPasswordInput.getEditText().requestFocus();
            } else {
                // Set before the request so onBackPressed ignores Back until showLoginResult or
                // showError clears it.
                submitting = true;
                passwordInput.showProgress();
                mobileInput.setEnabled(false);
                passwordInput.setEnabled(false);

                ((LoginPresenter) presenter).login(mobileInput.getSignText(), password);
            }
        } else {
            AlertUtils.showWarning(this, "请输入正确的密码，密码的长度为6至16位数字、字母、符号的组合");
        }
    }

    /**
     * Reached by Next on the repeat field. The repeat must have at least 6 characters and equal
     * the first password. Then all three fields are locked and register is sent with that value;
     * the answer arrives in showRegisterResult.
     */
    private void submitSetPassword() {

        String password = passwordInput.getSignText();
        String repeatPassword = repeatPasswordInput.getSignText();

        if (!TextUtils.isEmpty(repeatPassword) && repeatPassword.length() >= 6) {
            if (!password.equals(repeatPassword)) {
                AlertUtils.showWarning(this, "请确认两次输入的密码是否一致");
            } else {
                submitting = true;
                repeatPasswordInput.showProgress();
                mobileInput.setEnabled(false);
                passwordInput.setEnabled(false);
                repeatPasswordInput.setEnabled(false);
                ((LoginPresenter) presenter).register(mobileInput.getSignText(), repeatPassword);
            }
        } else {
            AlertUtils.showWarning(this, "请输入正确的密码，密码的长度为6至16位数字、字母、符号的组合");
        }

    }

    /**
     * Reached by Next on the mobile field. Empty and malformed numbers each get their own warning.
     * A valid number locks all inputs, shows the field's spinner and calls checkUser, whose answer
     * opens the password panel in showCheckResult.
     */
    private void submitMobile() {
        mobileInput.requestFocus();

        String mobile = mobileInput.getSignText();

        if (TextUtils.isEmpty(mobile)) {
            AlertUtils.showWarning(this, "手机号不能为空");
        } else if (!AppUtils.isPhoneNumber(mobile)) {
            AlertUtils.showWarning(this, "请输入正确的手机号码");
        } else {
            mobileInput.setInputEnabled(false);
            passwordInput.setInputEnabled(false);
            repeatPasswordInput.setInputEnabled(false);
            submitting = true;
            mobileInput.showProgress();
            ((LoginPresenter) presenter).checkUser(mobile, 0);
        }
    }


    /**
     * Only WeChat successes are acted on: access_token and openid from the returned map go to
     * loginWithThirdParty. Errors and cancellation leave the screen as it is.
     */
    private SocializeListener socializeCallback = new SocializeListener() {

        @Override
        public void onSuccess(SocializeMedia type, int requestCode, final Map<String, String> data) {
            Logger.info(type.name());
            if (type == SocializeMedia.WEIXIN) {
                final String token = data.get("access_token");
                final String externalId = data.get("openid");
                ((LoginPresenter) presenter).loginWithThirdParty(externalId, token, 1);
            }
        }

        @Override
        public void onError(SocializeMedia type, int requestCode, Throwable e) {

        }

        @Override
        public void onCancel() {

        }

    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code from PermissionUtils is handled. The catch also absorbs an
        // out-of-bounds read if the result arrays come back empty.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            try {

                if (!TextUtils.equals(permissions[0], Manifest.permission.GET_ACCOUNTS) || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A false rationale answer after a refusal means the system will not prompt
                    // again, so the flag sends the next dialog confirm to the app settings.
                    accountPermissionDenied = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS);
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * onDone is ignored. onNext routes each field to its submit method by view id, so the ids must
     * stay sign_mobile, sign_password and sign_password_re.
     */
    BeautySignView.OnSignKeyListener signKeyListener = new BeautySignView.OnSignKeyListener() {

        @Override
        public void onDone(BeautySignView view, String text) {

        }

        @Override
        public void onNext(BeautySignView view, String text) {
            switch (view.getId()) {
                case R.id.sign_mobile:
                    submitMobile();
                    break;
                case R.id.sign_password:
                    submitPassword();
                    break;
                case R.id.sign_password_re:
                    submitSetPassword();
                    break;
            }
        }
    };


    /**
     * Back does nothing while a request is pending. Step 0 closes the screen, step 1 restores
     * immersive mode and returns to the type buttons, and step 2 hides the password panel back to
     * the mobile field.
     */
    @Override
    public void onBackPressed() {

        if (submitting) {
            return;
        }
        if (signStep == 0) {
            finish();
        } else {
            if (signStep == 1) {
                setImmersiveMode();
                switchLoginType(false);
                return;
            } else if (signStep == 2) {
                showPasswordPanel(false);
                return;
            }

        }
        super.onBackPressed();
    }

    /**
     * Result 1 puts the screen in set-password mode and any other value in plain login mode;
     * either way the password panel opens and Back works again.
     */
    @Override
    public void showCheckResult(int result) {
        mobileInput.hideProgress();
        setPasswordMode = result == 1;
        submitting = false;
        showPasswordPanel(true);
    }

    /**
     * On result 1 it logs in at once with the mobile number and the repeat password, so submitting
     * stays set until showLoginResult. Any other result goes through showError, which unlocks the
     * inputs.
     */
    @Override
    public void showRegisterResult(int result) {
        if (result == 1) {
            AlertUtils.showTips(this, "原来你一直没有离开，好好享受吧！");
            ((LoginPresenter) presenter).login(mobileInput.getSignText(), repeatPasswordInput.getSignText());
            AnalyticsEvents.trackPageWithFlag("mobile", true);
        } else {
            showError(result, "注册失败", null);
        }
    }

    /**
     * On result 1 it builds the result intent with the auth token, the account name and a
     * user-data bundle, and passes the account, bundle and token to
     * com.dorletor.beauty.account.AccountManager. It then notifies other pages, refreshes the
     * request headers, opens the profile and finishes.
     */
    @Override
    public void showLoginResult(int result, final BeautyUser user, String source) {

        try {
            if (result == 1) {
                //成功

                Intent res = new Intent();
                res.putExtra(AccountManager.KEY_AUTHTOKEN, user.appToken);
                res.putExtra(AccountManager.KEY_ACCOUNT_NAME, "Beauty用户");
                //以下的参数主要于账户管理进行同步使用--同步个人信息使用
                Bundle bundle = new Bundle();
                bundle.putString("AVATAR", user.icon);
                bundle.putString("BACKGROUND", user.bgIcon);
                bundle.putString("MOBILE", user.mobile);
                bundle.putString("USER_ID", user.id);
                bundle.putString("USER_NICK", user.nickName);
                bundle.putString("USER_NAME", user.username);
                res.putExtra(AccountManager.KEY_USERDATA, bundle);


                final Account account = new Account("Beauty用户", "com.dorletor.beauty");

                com.dorletor.beauty.account.AccountManager.addAccount(account, "", bundle);
                com.dorletor.beauty.account.AccountManager.setAuthToken(account, "Full access", user.appToken);

                // Must run before finish, which reads resultBundle; res.getExtras() holds the
                // token, the account name and the user data.
                setResultBundle(res.getExtras());
                setResult(RESULT_OK, res);


                //通知其他页面（更新当前用户信息）
                EventBus.getDefault().post(new BeautySignEvent(true));
                RxBus.getInstance().post(new ListItem());
                //更新请求头
                BeautyApp.updateRequestHeaders();

                Navigator.openProfile(this, user.id);
                DensityUtils.showToast(SignActivity.this, "登录成功");
                finish();
                AnalyticsEvents.trackPageStatus(source, true);
            } else {
                //失败
                Logger.info("失败");
                // A failed login clears submitting and re-enables password editing, so the user
                // can retry without leaving step 2.
                submitting = false;
                passwordInput.hideProgress();
                passwordInput.getEditText().setEnabled(true);
                AlertUtils.showWarning(this, "手机号或密码信息输入有误!");
                AnalyticsEvents.trackPageStatus(source, false);
            }
        } catch (final Exception e) {
            Logger.error(e, e.getMessage());
        }

    }

    public final void setResultBundle(Bundle bundle) {
        resultBundle = bundle;
    }

    /**
     * Clears submitting, hides every spinner through clearInputs and unlocks all three fields,
     * leaving the current step and the entered text as they are.
     */
    @Override
    public void showError(int code, String message, Throwable e) {
        submitting = false;
        clearInputs();
        mobileInput.setInputEnabled(true);

        passwordInput.setInputEnabled(true);

        repeatPasswordInput.setInputEnabled(true);
    }

    /**
     * Set to true by SignClickListener when the phone login button is pressed.
     */
    boolean dorletorLoginSelected;

    /**
     * Reports to the authenticator at most once: the result bundle after a successful login,
     * otherwise ERROR_CODE_CANCELED. Clearing the field stops a second finish from answering
     * again.
     */
    @Override
    public void finish() {
        if (authenticatorResponse != null) {
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            authenticatorResponse = null;
        }
        super.finish();
    }

    /**
     * Hides the progress spinners only; entered text stays.
     */
    public void clearInputs() {
        mobileInput.hideProgress();
        passwordInput.hideProgress();
        repeatPasswordInput.hideProgress();
    }
}
