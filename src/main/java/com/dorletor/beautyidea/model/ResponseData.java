/*
 * Holds the payload fields of a response, on top of whatever BaseResponseData supplies: a list for
 * each kind of record (albums, comments, favorites, modules, resources, software info, tags, link
 * records, zone messages), plus a single Users object and a favoriteId string. Each field starts
 * null and is filled only through its setter; nothing here creates an empty list, so callers must
 * null-check a field before iterating it. Setters keep the caller's list itself and getters hand
 * back that same list, so changes made through either reference show up in this object.
 */
package com.dorletor.beautyidea.model;

import java.util.ArrayList;

public class ResponseData extends BaseResponseData {
    private ArrayList<Album> album;
    private ArrayList<Comments> comments;
    private ArrayList<Favorite> favorite;
    /**
     * A single string, unlike the favorite field above, which is a list.
     */
    private String favoriteId;
    private ArrayList<Modules> modules;
    private ArrayList<Resources> resources;
    private ArrayList<Softwareinfo> softwareinfo;
    private ArrayList<Tag> tag;
    private ArrayList<Urls> urls;
    /**
     * The only payload field holding one object rather than a list; it too stays null until set.
     */
    private Users users;
    private ArrayList<ZoneMessage> zoneMessages;

    public ArrayList<Album> getAlbum() {
        return album;
    }

    public ArrayList<Comments> getComments() {
        return comments;
    }

    public ArrayList<Favorite> getFavorite() {
        return favorite;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public ArrayList<Modules> getModules() {
        return modules;
    }

    public ArrayList<Resources> getResources() {
        return resources;
    }

    public ArrayList<Softwareinfo> getSoftwareinfo() {
        return softwareinfo;
    }

    public ArrayList<Tag> getTag() {
        return tag;
    }

    public ArrayList<Urls> getUrls() {
        return urls;
    }

    public Users getUsers() {
        return users;
    }

    public ArrayList<ZoneMessage> getZoneMessages() {
        return zoneMessages;
    }

    public void setAlbum(ArrayList<Album> album) {
        this.album = album;
    }

    public void setComments(ArrayList<Comments> comments) {
        this.comments = comments;
    }

    public void setFavorite(ArrayList<Favorite> favorite) {
        this.favorite = favorite;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setModules(ArrayList<Modules> modules) {
        this.modules = modules;
    }

    public void setResources(ArrayList<Resources> resources) {
        this.resources = resources;
    }

    public void setSoftwareinfo(ArrayList<Softwareinfo> softwareinfo) {
        this.softwareinfo = softwareinfo;
    }

    public void setTag(ArrayList<Tag> tag) {
        this.tag = tag;
    }

    public void setUrls(ArrayList<Urls> urls) {
        this.urls = urls;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public void setZoneMessages(ArrayList<ZoneMessage> zoneMessages) {
        this.zoneMessages = zoneMessages;
    }
}
