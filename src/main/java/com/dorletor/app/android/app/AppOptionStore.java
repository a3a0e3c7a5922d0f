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

    public static void recordLaunch(Context context, String str) {
        String optionFilePath = getOptionFilePath(context);
        // A first launch writes a fresh option file with the given channel and skips the count.
        if (!new File(optionFilePath).exists()) {
            initOption(optionFilePath, context, str);
            return;
        }
        AppOption option = getOption(context);
        String channel = option.getChannel();
        // After an upgrade the file is rebuilt, keeping the old channel and resetting the launch
        // total to 1, which the increment below makes 2.
        if (AppUtils.getPackageInfo(context).versionCode > option.getVersionCode()) {
            initOption(optionFilePath, context, channel);
            option = getOption(context);
        }
        option.setTotal(option.getTotal() + 1);
        // The channel is replaced unless the stored one is non-empty, differs from str, and str is
        // "beauty".
        if (!shouldUseChannel(channel, str)) {
            option.setChannel(str);
        }
        saveOption(optionFilePath, option);
    }

    public static boolean isShowSplashIntro(Context context) {
        return getOption(context).isShowSplashIntro();
    }

    private static String resolveChannel(Context context, String str) {
        String channel = AppChannel.resolveChannel(context, "beauty");
        // Falls back to the given value when the channel lookup gives something other than
        // "beauty".
        return !shouldUseChannel(str, channel) ? channel : str;
    }

    public static boolean shouldUseChannel(String str, String str2) {
        // True only when str is non-empty, differs from str2, and str2 is "beauty"; str2 must not
        // be null.
        return (TextUtils.isEmpty(str) || str.equals(str2) || !str2.equals("beauty")) ? false : true;
    }

    public static void setShowSplashIntro(Context context, boolean z) {
        AppOption option = getOption(context);
        option.setShowSplashIntro(z);
        saveOption(getOptionFilePath(context), option);
    }

    public static AppOption getOption(Context context) {
        String readFile = FileUtils.readFile(getOptionFilePath(context));
        AppOption appOption;
        try {
            appOption = TextUtils.isEmpty(readFile) ? null : (AppOption) JSON.parseObject(readFile, AppOption.class);
        } catch (JSONException e) {
            appOption = null;
        }
        // A missing, empty or unparsable file gives a fresh default option that is not saved.
        return appOption == null ? createOption(context, resolveChannel(context, "")) : appOption;
    }

    public static void initOption(String str, Context context, String str2) {
        saveOption(str, createOption(context, str2));
    }

    private static AppOption createOption(Context context, String str) {
        AppOption appOption = new AppOption();
        appOption.setChannel(str);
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
        Logger.d("filePath:" + filePath, new Object[0]);
        return filePath;
    }

    public static boolean isNewDay(Context context) {
        AppOption option = getOption(context);
        // A gap of less than one day leaves the stored date untouched. Otherwise today is stored,
        // so the next call the same day returns false.
        if (DateUtils.daysBetween(option.getLastOpenDate(), new Date()) < 1) {
            return false;
        }
        option.setLastOpenDate(new Date());
        saveOption(context, option);
        return true;
    }

    public static void setNewVersion(Context context, int i, String str, String str2) {
        AppOption option = getOption(context);
        // An offered version no newer than the installed one clears any pending update info.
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

    public static void setDataConfig(Context context, int i, String str) {
        AppOption option = getOption(context);
        option.setDataConfig(i);
        option.setTradingCover(str);
        saveOption(context, option);
    }

    public static void saveOption(Context context, AppOption appOption) {
        saveOption(getOptionFilePath(context), appOption);
    }

    public static void saveOption(String str, AppOption appOption) {
        if (appOption != null) {
            FileUtils.writeFile(str, JSON.toJSONString(appOption));
        }
    }

    public static void setLastMessageIndex(Context context, int i) {
        AppOption option = getOption(context);
        option.setLastMessageIndex(i);
        saveOption(context, option);
    }
}
