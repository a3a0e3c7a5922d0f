/*
 * Settings screen built from a preference XML resource: it wires an auto-play switch, a Weibo
 * bind/unbind switch and five clickable entries (version check, rating, sharing, about page,
 * image-cache clearing) to this fragment as change and click listener. The framework never saves
 * the switches' values, because onPreferenceChange returns false on every path. Instead, auto-play
 * is written to DorletorPreference, and the Weibo switch mirrors whether the stored token has a
 * uid. Binding starts an SSO flow whose result must come back through onActivityResult. The switch
 * is turned on later by a SignInEvent delivered over EventBus, so registration in onCreate and
 * unregistration in onDestroy must stay paired.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.b.SignInEvent;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.model.Softwareinfo;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.util.StringHelper;
import com.c.a.f;
import com.jenzz.materialpreference.SwitchPreferenceCompat;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.apache.http.Header;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class SettingFragment extends PreferencePaneFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * These keys must match keys declared in R.xml.preference_setting. onCreate attaches the click
     * listener by looking each one up, and onPreferenceClick dispatches on the same strings.
     */
    public static String KEY_CHERCK_VESEION = "check_version";
    public static String KEY_RATING_APP = "rating_beautyidea";
    public static String KEY_SHARE_APP = "share_beautyidea";
    public static String KEY_ABOUT_US = "about_us";
    public static String KEY_CLEAR_IMG_CACHE = "clear_image_cache";

    public SwitchPreferenceCompat autoPlayPreference;
    public CheckBoxPreference autoCardPreference;
    public ListPreference listPreference;
    public SwitchPreferenceCompat switchPreference;
    /**
     * Shows the installed versionName as its summary and has no listener.
     */
    private com.jenzz.materialpreference.Preference app_version;
    public PreferenceManager manager;
    /**
     * Re-read from mDorletorPreference in onCreate, onEvent and the Weibo branch of
     * onPreferenceChange before its uid is checked.
     */
    private Oauth2AccessToken accessToken;
    private com.dorletor.beautyidea.d.DorletorPreference mDorletorPreference;
    /**
     * Created only when a Weibo sign-in starts and null until then, which makes onActivityResult
     * skip the callback.
     */
    private SsoHandler mSsoHandler;
    /**
     * The same value is passed to the calls in onResume and onPause.
     */
    private String mPagename = "SettingFragment";


    /**
     * 检查是否有更新
     */
    private void checkAppVersion() {
        // Sends the installed versionName to the version-check endpoint. Prefixing "" means a null
        // versionName is sent as the text "null". The request is asynchronous, and both callbacks
        // only show a toast.
        String version = "" + com.dorletor.common.util.AppInfo.getInstance(getActivity()).getPackageInfo().versionName;
        ApiClient.client.get(ApiClient.checkVersionUrl, ApiClient.versionParams(version), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Any HTTP failure is reported with just its status code, and no retry is made.
                Toast.makeText(getActivity(), "statusCode:" + statusCode, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset. A body of exactly "true"
                // means no newer version; anything else is parsed as ResponseData JSON.
                String response = new String(bytes);
                if (response.equals("true")) {
                    Toast.makeText(getActivity(), "当前版本已是最新版本！", Toast.LENGTH_LONG).show();
                    return;
                }

                // 解析返回的json
                ResponseData rd = JsonUtils.fromJson(response, ResponseData.class);
                // An empty list leads to an empty toast.
                ArrayList<Softwareinfo> softwareInfoList = rd.getSoftwareinfo();

                // Each entry's content ends with a newline, so two entries give "a\nb\n".
                StringBuilder newFeatures = new StringBuilder();
                //  版本新特性
                for (Softwareinfo si : softwareInfoList) {
                    String softwareContent = si.getSiContent();
                    newFeatures.append(softwareContent + "\n");
                }
                // trim removes the trailing newline, so entries "a" and "b" are shown as "a\nb".
                Toast.makeText(getActivity(), newFeatures.toString().trim(), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * The Weibo SDK's authorisation activity returns here after the sign-in started in
     * onPreferenceChange. Only an OK result with an existing handler is forwarded; cancelled or
     * failed results are just logged.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the preferences are set up, so a SignInEvent raised during sign-in
        // reaches onEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // load preference xml resource
        addPreferencesFromResource(R.xml.preference_setting);
        mDorletorPreference = com.dorletor.beautyidea.d.DorletorPreference.getInstance(getActivity());
        accessToken = mDorletorPreference.getWeiboToken();
        manager = getPreferenceManager();

        // findPreference returns null for a key absent from the XML, so each lookup here would
        // throw if the resource and these keys drift apart.
        app_version = (com.jenzz.materialpreference.Preference) manager.findPreference("app_version");
        app_version.setSummary(com.dorletor.common.util.AppInfo.getInstance(getActivity()).getPackageInfo().versionName);

        autoPlayPreference = (SwitchPreferenceCompat) manager.findPreference("auto_play");
        autoPlayPreference.setOnPreferenceChangeListener(this);

        switchPreference = (SwitchPreferenceCompat) manager.findPreference("outh_weibo");
        switchPreference.setOnPreferenceChangeListener(this);

        for (String key : new String[] { KEY_CHERCK_VESEION, KEY_RATING_APP, KEY_SHARE_APP, KEY_ABOUT_US, KEY_CLEAR_IMG_CACHE }) {
            manager.findPreference(key).setOnPreferenceClickListener(this);
        }

        // The switch is initialised from DorletorPreference rather than the default shared
        // preferences, because that is where onPreferenceChange writes.
        autoPlayPreference.setChecked(mDorletorPreference.isAutoPlay());
        // check uid
        if (!StringHelper.isEmpty(accessToken.getUid())) {
            LogHelper.getInstance().debug("uid  is: " + accessToken.getUid());
            switchPreference.setChecked(true);
        } else switchPreference.setChecked(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by its onEvent naming convention. It only ever turns the switch on; if
     * the stored uid is empty, the switch is left as it is.
     */
    public void onEvent(SignInEvent e) {
        accessToken = mDorletorPreference.getWeiboToken();
        // if uid is not empty, it will return false ,it is a
        // unintuitive code
        if (!StringHelper.isEmpty(accessToken.getUid())) {
            LogHelper.getInstance().debug("uid:" + accessToken.getUid());
            switchPreference.setChecked(true);
        }
    }

    public void onPause() {
        super.onPause();
        f.b(mPagename);
    }

    /**
     * Returning false tells the framework to reject the new value, so each switch changes only
     * through the explicit setChecked calls below. A null or empty key is rejected without any
     * action.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if (StringHelper.isEmpty(key)) {
            return false;
        } else {
            if (key.equals("auto_play")) {
                boolean b = (Boolean) newValue;
                // The auto-play value is stored in mDorletorPreference, not in the default shared
                // preferences.
                mDorletorPreference.setAutoPlay(b);
                autoPlayPreference.setChecked(b);
            } else {
                // 点击绑定／解绑微博账号按钮
                if (key.equals("outh_weibo")) {
                    // 以下是oauth2.0认证
                    accessToken = mDorletorPreference.getWeiboToken();
                    boolean checked = (Boolean) newValue;
                    // The stored token decides the action, not newValue. A present uid means
                    // unbind: the switch goes off and the token is cleared. An absent uid starts
                    // sign-in, and the switch stays off until onEvent sets it.
                    if (!StringHelper.isEmpty(accessToken.getUid())) {
                        switchPreference.setChecked(false);
                        mDorletorPreference.clearWeiboToken();

                    } else {
                        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY",
                                "http://www.photo-app.example",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                        // Kept in the field so onActivityResult can pass the authorisation result
                        // back to this handler.
                        mSsoHandler = new SsoHandler(getActivity(), authInfo);
                        // The last argument is 1 here and 0 in SnsSignInFragment.
                        new com.dorletor.beautyidea.c.SnsSignInHelper().signInWeibo(getActivity(), mSsoHandler, 1);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Any non-empty key returns true, marking the click handled even when it matches none of the
     * five keys.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if (key == null || key.equals("")) return false;
        if (key.equals(KEY_CHERCK_VESEION)) {
            checkAppVersion();
        } else if (key.equals(KEY_RATING_APP)) {
            // Opens the store listing for this app's own package name through a market URI.
            Uri uri = Uri.parse("market://details?id=" + com.dorletor.common.util.AppInfo.getInstance(getActivity()).getPackageInfo().packageName);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        } else if (key.equals(KEY_SHARE_APP)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "好友分享");
            intent.putExtra(Intent.EXTRA_TEXT, "我正在使用最美创意，你也加入吧！！");
            startActivity(intent);
        } else if (key.equals(KEY_ABOUT_US)) {
            Uri uri = Uri.parse("http://www.app-maker.example");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        } else if (key.equals(KEY_CLEAR_IMG_CACHE)) {
            // Only ImageLoader's disk cache is cleared; its memory cache is left as it is.
            ImageLoader.getInstance().clearDiscCache();
        }
        return true;
    }


    public void onResume() {
        super.onResume();
        f.a(mPagename);
    }

}
