/*
 * Holds display labels used as analytics keys and a shared static map of device attributes.
 * collectDeviceInfo fills the map under two of those labels, the install channel and the phone
 * brand taken from an AppOption. getDeviceInfo hands out that same map, so it stays empty until
 * collectDeviceInfo has run.
 */
package com.dorletor.beautyidea.analytics;

import com.dorletor.app.android.bean.AppOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Device Info which use to track
 */
public class DeviceInfo {

    public static final String PLAYER_FULLSCREEN_BUTTON = "播放页面全屏按钮";
    public static final String HOME_AVATAR = "首页头像";
    public static final String HOME_GIF = "首页动图";
    public static final String PLAYER_COMMENT_BUTTON = "播放页面评论按钮";
    public static final String VIDEO_COPY_LINK = "视频文案请点击这里";
    public static final String HOME_SEARCH_BUTTON = "首页搜索按钮";
    public static final String HOME_TODAY_DISCOVERY = "首页今日发现";
    public static final String MORE_BUTTON = "更多按钮";
    public static final String LOGIN_STATE = "登录状态";
    public static final String PHONE_BRAND = "当前手机品牌";
    public static final String HOME_YOUTH_GOODS = "首页青年良品";
    public static final String INSTALL_CHANNEL = "当前手机安装渠道";
    public static final String GOODS_BUY_BUTTON = "商品页购买按钮";
    public static final String HOME_TAB = "首页Tab";
    public static final String APP_STORE_BUTTON = "应用商店按钮";
    public static final String GOODS_SHOP_BUTTON = "商品页店铺按钮";
    public static final String EVENT_POSITION = "事件位置";
    public static final String HOME_BEAUTY_PICKS = "首页Beauty精选";

    private static final Map<String, String> deviceInfoMap = new HashMap<>();

    /**
     * Calling again overwrites both entries rather than adding new ones.
     */
    public static void collectDeviceInfo(AppOption option) {
        deviceInfoMap.put(INSTALL_CHANNEL, option.getChannel());
        deviceInfoMap.put(PHONE_BRAND, option.getBrand());
    }

    public static Map<String, String> getDeviceInfo() {
        // Returns the live map, not a copy, so a change made by a caller is seen by every later
        // reader.
        return deviceInfoMap;
    }
}
