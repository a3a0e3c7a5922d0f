package com.dorletor.beautyidea.bean;

/**
 * 用户信息
 */
public class BeautyUser {
    /**
     * Every field is a String, including age and sex, so no numeric parsing is done here.
     */
    public String id;//ID主键
    public String nickName;//用户的昵称
    public String username;//用户名
    public String icon;//头像
    public String bgIcon;// 背景图片
    public String realName;//真实姓名
    public String sex; // 性别
    public String des; // 描述
    public String province; // 省份
    public String city; // 市
    public String email; // 邮箱
    public String mobile; // 电话
    public String age; // 年龄
    /**
     * appToken is held alongside the profile fields.
     */
    public String appToken;

}
