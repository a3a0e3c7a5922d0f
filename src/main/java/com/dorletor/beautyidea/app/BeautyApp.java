/*
 * Application entry point that sets up each SDK when the process starts. onCreate runs the core
 * setup first, which stores the application context and loads the channel and URL flag from the
 * saved option; the later Fabric, GrowingIO and share setup read those statics, so that order must
 * hold. The static channel also feeds the request headers, which updateRequestHeaders can rebuild
 * later.
 */
package com.dorletor.beautyidea.app;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dorletor.android.socail.config.ShareKeys;
import com.dorletor.android.socail.core.BiliShareConfiguration;
import com.dorletor.android.socail.core.ShareManager;
import com.dorletor.app.android.app.AppChannel;
import com.dorletor.app.android.app.AppOptionStore;
import com.dorletor.app.android.app.AppState;
import com.dorletor.app.android.bean.AppOption;
import com.dorletor.app.android.logger.LogLevel;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.analytics.DeviceInfo;
import com.dorletor.beautyidea.analytics.TrackerInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.oasisfeng.condom.CondomContext;
import com.oasisfeng.condom.CondomProcess;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

public class BeautyApp extends BaseApplication {

    private static final String TAG = "BeautyApp";

    /**
     * Set at the start of initCoreSdks, and the other init methods dereference it, so they must
     * run after that call.
     */
    private static Context appContext;

    /**
     * Default until loadAppOption replaces it with the saved or packer channel.
     */
    private static String channel = "beauty";
    /**
     * Loaded from the saved option; getServerKey picks its key from this value.
     */
    private static int urlFlag = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        initCoreSdks();
        initFabric();
        initGrowingIO();

        initNoop();

        initShareSdks();
        // Runs last, so the log call inside loadAppOption happens before the level is set to NONE.
        initLogger();
    }

    private void initLogger() {
        Logger.tag(TAG)
                .methodCount(1)
                .logLevel(LogLevel.NONE);
    }

    private void initCoreSdks() {
        // The context and loaded options must be set before RequestConfig.init below, which reads
        // urlFlag through getServerKey and channel through buildHeaders.
        appContext = getApplicationContext();
        // Load app option
        loadAppOption();

        // Activity lifecycle
        registerActivityLifecycleCallbacks(new ActivityTracker());

        AppState.setValue("NXlOR01ndXNGT0RGOXU2SjA5eHVUSE1qcXphV2VxOFc=");

        // Account
        AccountManager.init(appContext, "com.dorletor.beauty", new AccountCallback());

        // Beauty API
        RequestConfig.init(getServerKey(), buildHeaders(channel));

        com.c.a.a.a.a.a_2.放弃吧(this);

        // Glide
        ViewTarget.setTagId(R.id.glide_tag);

        // Events
        AnalyticsEvents.setContext(appContext);

        // Tracker
        TrackerInitializer.init();

        CondomProcess.installExceptDefaultProcess(this);
    }

    /**
     * Picks the key by urlFlag: 1024 gives the second string, while 0 and any other value fall
     * through to the first, such as the 1 that DebugView saves for release.
     */
    private String getServerKey() {
        String key = "AVQJC/HWKZw7pHab7pJAZ5wFcXp4kJ4A2JQ/hgCvLyNDS5RXErqmgR5P3F8dRrgqlgKxse21LmXyBdJemUvuMzN0JIhtG+S18Yjfuw0xd7c=";
        if (urlFlag == 0) {
            key = "AVQJC/HWKZw7pHab7pJAZ5wFcXp4kJ4A2JQ/hgCvLyNDS5RXErqmgR5P3F8dRrgqlgKxse21LmXyBdJemUvuMzN0JIhtG+S18Yjfuw0xd7c=";
        } else if (urlFlag == 1024){
            key = "AVQJC/HWKZw7pHab7pJAZ3pSn3qJrZFsWaCz9wxiwnRLpigL5xkzu8A29f4bfELMa2d/mHk3ICahHGraJVHFEMj7ECUGF7B9xscz1Ygt0qI=";
        }
        return key;
    }

    /**
     * Replaces the shared header map as a whole, so a token stored or removed since start-up is
     * reflected; call it after the login state changes.
     */
    public static void updateRequestHeaders() {
        RequestConfig.headers = buildHeaders(channel);
    }

    /**
     * Builds a fresh map on each call; the token header is added only when a full-access token
     * exists, e.g. a logged-out user gets just the device, version and platform headers.
     */
    public static Map<String, String> buildHeaders(String channel) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-Device-Id", AppUtils.getDeviceId());
        headers.put("X-Beauty-App-Version", "3.0.6");
        headers.put("X-Beauty-Platform", "device=android;channel=" + channel);

        // Set if it is exist
        String accessToken = AccountManager.peekAuthToken("Full access");
        if (!TextUtils.isEmpty(accessToken)) {
            headers.put("X-Beauty-App-Token", accessToken);
        }

        return headers;
    }

    /**
     * Starts from the saved option, then asks AppOptionStore.shouldUseChannel whether the saved
     * channel stands; when it returns false, the packer channel, resolved with "beauty" as second
     * argument, takes over before the launch is recorded with the final channel.
     */
    private void loadAppOption() {
        AppOption option = AppOptionStore.getOption(appContext);
        channel = option.getChannel();
        urlFlag = option.getUrlFlag();

        // Resolve channel from packer
        String packerChannel = AppChannel.resolveChannel(appContext, "beauty");
        if (!AppOptionStore.shouldUseChannel(channel, packerChannel)) {
            channel = packerChannel;
        }

        DeviceInfo.collectDeviceInfo(option);
        AppOptionStore.recordLaunch(appContext, channel);
        Logger.log("market:" + channel + "，packerChannel：" + packerChannel);
    }

    /**
     * Initialize Fabric
     */
    private void initFabric() {
        Fabric.with(new Fabric.Builder(appContext).kits(new Crashlytics(), new Answers())
                .debuggable(false).build());
    }

    /**
     * Initialize GrowingIO，Tracker
     */
    private void initGrowingIO() {
        // Uses the channel chosen in loadAppOption, so it must run after initCoreSdks.
        GrowingIO.startWithConfiguration(this, new Configuration()
                // Open ID model
                .useID()
                // Open auto tracking page
                .trackAllFragments()
                // Set channel
                .setChannel(channel));
    }

    /**
     * Does nothing
     */
    private void initNoop() {
    }

    /**
     * Initialize SDKs for share
     */
    private void initShareSdks() {
        // The QQ, Weibo and WeChat keys come from string resources and are registered before
        // ShareManager.init builds its configuration on a context that CondomContext wraps under
        // the tag "share".
        Resources res = appContext.getResources();
        // QQ
        ShareKeys.setQqKeys(res.getString(R.string.qq_id), res.getString(R.string.qq_key));
        // WeiBo
        ShareKeys.setSinaKey(res.getString(R.string.sina_key));
        // WeChat
        ShareKeys.setWeChatKeys(res.getString(R.string.wechat_key), res.getString(R.string.wechat_secret));

        // Config share
        ShareManager.init(new BiliShareConfiguration.Builder(CondomContext.wrap(appContext, "share"))
                .sinaAuth(res.getString(R.string.sina_redirect_url),
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
                )
                .build());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
