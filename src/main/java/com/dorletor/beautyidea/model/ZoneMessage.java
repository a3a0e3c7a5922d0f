/*
 * Holds one zone message: the poster's username, nickname and avatar, the message content and
 * time, the resource it refers to by rsId, title and cover, a des string, and the list of replies
 * to it. Every scalar value is kept as text, including time, so no parsing or ordering happens
 * here.
 */
package com.dorletor.beautyidea.model;

import java.util.ArrayList;

public class ZoneMessage {
    private String avatarLarge;
    private String content;
    private String des;
    private String nickname;
    private String resourceCover;
    private String rsId;
    private String time;
    private String title;
    private String username;
    /**
     * Stays null until set. setZoneReplys keeps the given list itself and getZoneReplys returns
     * that same list, so changes through either reference are shared.
     */
    private ArrayList<ZoneReply> zoneReplys;

    public String getAvatarLarge() {
        return avatarLarge;
    }

    public String getContent() {
        return content;
    }

    public String getDes() {
        return des;
    }

    public String getNickname() {
        return nickname;
    }

    public String getResourceCover() {
        return resourceCover;
    }

    public String getRsId() {
        return rsId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public ArrayList<ZoneReply> getZoneReplys() {
        return zoneReplys;
    }

    public void setAvatarLarge(String avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResourceCover(String resourceCover) {
        this.resourceCover = resourceCover;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZoneReplys(ArrayList<ZoneReply> zoneReplys) {
        this.zoneReplys = zoneReplys;
    }
}
