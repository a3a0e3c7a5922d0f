/*
 * Holds one album record together with the videos under it; only the nested Album implements
 * Serializable, so it alone, not the wrapping object, can go through Java serialization.
 */
package com.dorletor.beautyidea.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频专辑信息集合
 */
public class BeautyAlbum {
    public Album basAlbum;
    /**
     * 专辑下面的视频列表
     */
    public List<BeautyVideo> basVideosList;



    public static class Album implements Serializable {
        public String id;//ID主键
        public String name;//名称
        public String icon;//专辑图标
        public String address;//地址
        public String phone;//联系电话
        public String company;//公司名称
        public String des;//专辑简介
        public int sort; //排序
        public int enable;
        public String createUser;//创建人员
    }

}
