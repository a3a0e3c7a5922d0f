/*
 * Home page video response: two BeautyVideo lists carried alongside the RepData fields.
 */
package com.dorletor.beautyidea.response;

import com.dorletor.beautyidea.bean.BeautyVideo;

import java.util.List;

/**
 * 首页 视频 接口 解析实体类
 */

public class HomePageRep extends RepData {

    public List<BeautyVideo> todayList;
    public List<BeautyVideo> choiceList;

}
