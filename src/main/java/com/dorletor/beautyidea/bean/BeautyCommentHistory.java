/*
 * Plain field holder for one past comment, carrying the commented video both as vid and title
 * fields and as a nested BeautyVideo.
 */
package com.dorletor.beautyidea.bean;

public class BeautyCommentHistory {
    public String id;//ID主键
    public String publishContent;//发表内容
    public String vid;//视频id
    public String title;//视频标题
    public String icon;//头像
    public BeautyVideo basVideos;//视频
    public String createTime;
    public int upCount;
    public String uId;
    public String replyTime;


    public String des;
    public String txIcon;
    public String selected;
    public String nickName;//用户的昵称

}
