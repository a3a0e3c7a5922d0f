package com.dorletor.beautyidea.bean;

/**
 * 赞助信息
 */
public class BeautyCommercial {
    /**
     * time is a String description, while createTime is a long.
     */
    public String id;//ID 主键
    public String icon;//图片图标路径
    public String des;//简介
    public String time;//描述
    public long createTime;//创建
    public String createUser;//创建人员
    public int sort; //排序
}
