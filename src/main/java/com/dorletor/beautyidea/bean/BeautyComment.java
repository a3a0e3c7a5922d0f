package com.dorletor.beautyidea.bean;

/**
 * 评论
 */
public class BeautyComment {
    /**
     * createTime is a long here, while some other beans hold time as a String.
     */
    public String id;//ID主键
    public String publishContent;//发表内容
    public String uId;//用户id
    public String nickName;//用户的昵称
    public String icon;//头像
    public int upCount;//点赞数
    public int replyCount;//回复数量
    public String selected;//是否被精选
    public long createTime;
}
