/*
 * Plain mutable bean of app and device facts, with one getter and one setter per field and no
 * logic, so each value is whatever a caller last set. A new instance holds null in its String and
 * Date fields, 0 in its ints and false in its booleans.
 */
package com.dorletor.app.android.bean;

import java.util.Date;

/**
 * The app's local record (option.json): install, device and launch facts.
 */
public class AppOption {
    private String channel;
    private String versionName;
    private String OS_Version;
    private String model;
    private String brand;
    private String deviceId;
    private String macAddress;
    private String updateInfo;
    private String downloadUrl;
    private String tradingCover;
    /**
     * versionCode and newVersionCode are independent ints here; nothing in this class compares
     * them or sets hasNewVersion from them.
     */
    private int versionCode;
    private int total;
    private int newVersionCode;
    private int dataConfig;
    private int lastMessageIndex;
    private int urlFlag;
    /**
     * Held by reference: setLastOpenDate keeps the caller's Date and getLastOpenDate returns that
     * same object, so changing the Date afterwards changes the stored value too.
     */
    private Date lastOpenDate;
    private boolean showRate;
    private boolean showSplashIntro;
    /**
     * False on a new instance; it becomes true only when a caller sets it.
     */
    private boolean firstOpen;
    private boolean hasNewVersion;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Bean introspection names this property OS_Version, not oS_Version, because when the first
     * two letters after get are both upper case the name is kept as it is; renaming the accessor
     * changes that property name.
     */
    public String getOS_Version() {
        return OS_Version;
    }

    public void setOS_Version(String OS_Version) {
        this.OS_Version = OS_Version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTradingCover() {
        return tradingCover;
    }

    public void setTradingCover(String tradingCover) {
        this.tradingCover = tradingCover;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public int getDataConfig() {
        return dataConfig;
    }

    public void setDataConfig(int dataConfig) {
        this.dataConfig = dataConfig;
    }

    public int getLastMessageIndex() {
        return lastMessageIndex;
    }

    public void setLastMessageIndex(int lastMessageIndex) {
        this.lastMessageIndex = lastMessageIndex;
    }

    public int getUrlFlag() {
        return urlFlag;
    }

    public void setUrlFlag(int urlFlag) {
        this.urlFlag = urlFlag;
    }

    public Date getLastOpenDate() {
        return lastOpenDate;
    }

    public void setLastOpenDate(Date lastOpenDate) {
        this.lastOpenDate = lastOpenDate;
    }

    public boolean isShowRate() {
        return showRate;
    }

    public void setShowRate(boolean showRate) {
        this.showRate = showRate;
    }

    public boolean isShowSplashIntro() {
        return showSplashIntro;
    }

    public void setShowSplashIntro(boolean showSplashIntro) {
        this.showSplashIntro = showSplashIntro;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    /**
     * Bean introspection turns isHasNewVersion and setHasNewVersion into a boolean property named
     * hasNewVersion.
     */
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }
}
