/*
 * Initializes the security and app-link components only when the AlibabaSDK class cannot be
 * loaded; when that class is present, init does nothing. The fallback path first invokes the
 * security guard's initializer by reflection. It then reads the app settings from manifest
 * meta-data, checks the app key, and hands a configuration built from those settings, plus the
 * OPEN_H5 failure mode, to the TBAppLinkSDK handler.
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.param.JumpFailedMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InitSyncExecutor {
	/**
	 * Returns null when the key is missing, when there is no meta-data, or when the lookup throws.
	 * Non-string values go through toString, so integer meta-data 12345 comes back as "12345".
	 */
	public static String getAndroidManifestMetadata(Context context, String key) {
		String value = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				Object obValue = appInfo.metaData.get(key);
				if (obValue != null) {
					value = obValue.toString();
				}
			}
		} catch (Exception e) {
		}

		return value;
	}

	public static void init(Context context) {
		ClassLoader classLoader = InitSyncExecutor.class.getClassLoader();
		try {
			classLoader.loadClass("com.alibaba.sdk.android.AlibabaSDK");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();

			// Without AlibabaSDK, the security guard and AppLink are initialized here
			try {
				Class<?> SecurityGuardManagerClazz = classLoader.loadClass("com.alibaba.wireless.security.open.SecurityGuardManager");
				Method getInitailizerMethod = SecurityGuardManagerClazz.getDeclaredMethod("getInitializer");
				Object iInitializeComponentClient = getInitailizerMethod.invoke(null);
				if (iInitializeComponentClient != null) {
					Class<?> IInitializeComponentClazz = classLoader.loadClass("com.alibaba.wireless.security.open.initialize.IInitializeComponent");
					Method initializeMethod = IInitializeComponentClazz.getDeclaredMethod("initialize", Context.class);
					initializeMethod.invoke(iInitializeComponentClient, context);
				}
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}

			String appKey = getAndroidManifestMetadata(context, "com.alibaba.app.appkey");
			String appSecret = getAndroidManifestMetadata(context, "com.alibaba.app.appsecret");
			// The key must be non-null and all digits: "12345" passes, while "12a" throws.
			if (appKey == null || !appKey.matches("\\d+")) {
				throw new RuntimeException("Invalid AppKey");
			}
			String iBackUrl = getAndroidManifestMetadata(context, "com.alibaba.app.applink.backurl");
			String pid = getAndroidManifestMetadata(context, "com.alibaba.app.pid");
			com.taobao.applink.TBAppLinkParam aLConfiguration = new com.taobao.applink.TBAppLinkParam(appKey, appSecret, iBackUrl, pid);
			TBAppLinkSDK aLHandler = TBAppLinkSDK.getInstance();
			aLHandler.init(aLConfiguration);
			aLHandler.setJumpFailedMode(JumpFailedMode.OPEN_H5);
		}
	}
}
