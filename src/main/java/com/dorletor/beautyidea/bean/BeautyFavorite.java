package com.dorletor.beautyidea.bean;

/**
 * 收藏信息
 */
public class BeautyFavorite {
    /**
     * vId is a String but uId is an int. Both time and createTime hold the creation time.
     */
    public String id;//ID主键
    public String vId;//视频表主键
    public int uId;//用户id
    public String time;//创建时间
    public long createTime;//创建时间


}
