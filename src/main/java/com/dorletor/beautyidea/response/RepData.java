/*
 * Base response type that extends Result<T> with user, favorite and comment objects and two int
 * counters, all inherited by HomePageRep and SignRep.
 */
package com.dorletor.beautyidea.response;

import com.dorletor.app.android.result.Result;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyUser;

/**
 * 基类型
 */

public class RepData<T> extends Result<T> {

    public BeautyUser basUser; //用户
    public BeautyFavorite busFavorite;  //点赞
    public BeautyComment busComment;    //评论
    public int total, result;   //成功、失败 标示
}
