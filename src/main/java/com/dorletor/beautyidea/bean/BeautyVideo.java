package com.dorletor.beautyidea.bean;

import java.io.Serializable;

/**
 * 视频信息
 */
public class BeautyVideo implements Serializable {
    /**
     * Serializable, so it can be passed between screens.
     */
    public String id;//ID主键
    public String source;//视频来源
    public String title;//主题内容
    public String tags;//标签
    public String des;//描述
    public String icon;//预览图图标路径
    public String link;//视频链接
    public int upCount;//点赞数量
    public int downCount;//点踩数量
    public String duration;//时长
    public long createTime;//创建时间
    public int enable;
    public int commentCount;//评论数量
    /**
     * viewCount is a String while the other counts are ints.
     */
    public String viewCount;//查看数量
    public int favoriteCount;//收藏数量
    /**
     * modId refers to the owning module.
     */
    public int modId;//所属模块
}
