package com.dorletor.beautyidea.bean;

/**
 * 热点话题实体类
 */
public class BeautyCategory {
    /**
     * Fields are filled from the server response by name, so renaming one breaks the mapping.
     */
    public int id;//ID主键
    public String name;//模块名称
    public String icon;//图标路径
    public String color;//颜色标示
    public int sort; //排序
    public int enable;
}
