/*
 * Keeps launch and device information in a JSON file, option.json, under the app's "app" file
 * directory. Each read parses the file again. A missing, empty or unparsable file gives a freshly
 * built AppOption, which is written back only by the methods that save. Every setter follows the
 * same steps: read, change one field, write the whole object back. recordLaunch counts launches,
 * resets the record when the installed version code has risen, and chooses which channel to keep.
 */
package com.dorletor.app.android.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dorletor.app.android.bean.AppOption;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.util.DateUtils;
import com.dorletor.app.android.util.FileUtils;
import com.dorletor.app.android.util.NetworkUtils;

import java.io.File;
import java.util.Date;

public class AppOptionStore {
    private static final String OPTION_FILE_NAME = "option.json";

    public static void recordLaunch(Context context, String newChannel) {
        String optionFilePath = getOptionFilePath(context);
        // First launch: the record is created with newChannel and a total of 1, and the counter is
        // not incremented on this launch.
        if (!new File(optionFilePath).exists()) {
            initOption(optionFilePath, context, newChannel);
            return;
        }
        AppOption option = getOption(context);
        String channel = option.getChannel();
        if (AppUtils.getPackageInfo(context).versionCode > option.getVersionCode()) {
            // After an upgrade, the record is rebuilt with the stored channel. For example, with
            // version code 1 → 2 and a total of 5, the total resets to 1, and the increment below
            // makes it 2.
            initOption(optionFilePath, context, channel);
            option = getOption(context);
        }
        option.setTotal(option.getTotal() + 1);
        // The channel is replaced unless the stored one is non-empty, differs from newChannel, and
        // newChannel is "beauty".
        if (!shouldUseChannel(channel, newChannel)) {
            // Example: stored "xyz" and newChannel "beauty" gives shouldUseChannel true, so "xyz"
            // is kept. Stored "xyz" and newChannel "abc" gives false, so the channel becomes
            // "abc".
            option.setChannel(newChannel);
        }
        saveOption(optionFilePath, option);
    }

    public static boolean isShowSplashIntro(Context context) {
        return getOption(context).isShowSplashIntro();
    }

    private static String resolveChannel(Context context, String fallback) {
        String channel = AppChannel.resolveChannel(context, "beauty");
        // Example: getOption passes an empty fallback, so shouldUseChannel is false and the
        // resolved channel is returned.
        return !shouldUseChannel(fallback, channel) ? channel : fallback;
    }

    public static boolean shouldUseChannel(String channel, String defaultChannel) {
        // True only when channel is non-empty, differs from defaultChannel, and defaultChannel is
        // "beauty"; defaultChannel must not be null.
        return !(TextUtils.isEmpty(channel) || channel.equals(defaultChannel) || !defaultChannel.equals("beauty"));
    }

    public static void setShowSplashIntro(Context context, boolean show) {
        AppOption option = getOption(context);
        option.setShowSplashIntro(show);
        saveOption(getOptionFilePath(context), option);
    }

    public static AppOption getOption(Context context) {
        String readFile = FileUtils.readFile(getOptionFilePath(context));
        AppOption appOption;
        try {
            appOption = TextUtils.isEmpty(readFile) ? null : JSON.parseObject(readFile, AppOption.class);
        } catch (JSONException e) {
            appOption = null;
        }
        // Also reached when the JSON is malformed, because the JSONException is caught.
        return appOption == null ? createOption(context, resolveChannel(context, "")) : appOption;
    }

    public static void initOption(String optionFilePath, Context context, String channel) {
        saveOption(optionFilePath, createOption(context, channel));
    }

    private static AppOption createOption(Context context, String channel) {
        AppOption appOption = new AppOption();
        appOption.setChannel(channel);
        appOption.setVersionCode(AppUtils.getPackageInfo(context).versionCode);
        appOption.setVersionName(AppUtils.getPackageInfo(context).versionName);
        appOption.setOS_Version(Build.VERSION.RELEASE);
        appOption.setModel(Build.MODEL);
        appOption.setBrand(Build.BRAND);
        appOption.setDeviceId(AppUtils.getDeviceId());
        appOption.setMacAddress(NetworkUtils.getMacAddress(context));
        appOption.setLastOpenDate(new Date());
        appOption.setShowRate(false);
        appOption.setShowSplashIntro(true);
        appOption.setFirstOpen(true);
        appOption.setTotal(1);
        appOption.setHasNewVersion(false);
        return appOption;
    }

    public static String getOptionFilePath(Context context) {
        String filePath = FileUtils.getFilePath(context, "app", OPTION_FILE_NAME);
        Logger.d("filePath:" + filePath);
        return filePath;
    }

    public static boolean isNewDay(Context context) {
        AppOption option = getOption(context);
        // Fewer than one day since the last open returns false without writing anything. Otherwise
        // the open date moves to now and is saved.
        if (DateUtils.daysBetween(option.getLastOpenDate(), new Date()) < 1) {
            return false;
        }
        option.setLastOpenDate(new Date());
        saveOption(context, option);
        return true;
    }

    public static void setNewVersion(Context context, int i, String str, String str2) {
        AppOption option = getOption(context);
        // When the stored version code is already at least i, the update fields are cleared.
        // Otherwise str becomes the update info and str2 the download URL. newVersionCode is set
        // to i either way.
        if (option.getVersionCode() >= i) {
            option.setHasNewVersion(false);
            option.setNewVersionCode(i);
            option.setUpdateInfo("");
            option.setDownloadUrl("");
        } else {
            option.setHasNewVersion(true);
            option.setNewVersionCode(i);
            option.setUpdateInfo(str);
            option.setDownloadUrl(str2);
        }
        saveOption(context, option);
    }

    public static void setDataConfig(Context context, int dataConfig, String tradingCover) {
        AppOption option = getOption(context);
        option.setDataConfig(dataConfig);
        option.setTradingCover(tradingCover);
        saveOption(context, option);
    }

    public static void saveOption(Context context, AppOption appOption) {
        saveOption(getOptionFilePath(context), appOption);
    }

    public static void saveOption(String optionFilePath, AppOption appOption) {
        // A null option is skipped, so the file keeps its previous contents.
        if (appOption != null) {
            FileUtils.writeFile(optionFilePath, JSON.toJSONString(appOption));
        }
    }

    public static void setLastMessageIndex(Context context, int index) {
        AppOption option = getOption(context);
        option.setLastMessageIndex(index);
        saveOption(context, option);
    }
}
