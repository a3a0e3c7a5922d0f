package com.dorletor.beauty.account;

/**
 * AccountManager calls these after an account is added, successfully removed, or has user data
 * written.
 */
public interface AccountListener extends AccountCallback {
    /**
     * 当添加新帐号后执行
     */
    void onLoginChanged();

    /**
     * 删除帐号后执行
     */
    void onLogout();

    /**
     * 设置用户数据完毕后执行
     *
     * @param key 数据属性名称
     * @param value 数据属性值
     */
    void onUserUpdated(String key, String value);

}
