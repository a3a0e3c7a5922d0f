/*
 * Plain data holder with one list per record type (comments, favorites, modules, resources,
 * software info, URLs) plus a single favoriteId string. Getters return the stored list itself, and
 * setters keep the caller's list, so changes made through either side show in both. Every field
 * stays null until its setter runs, so callers must check before iterating.
 */
package com.dorletor.beautyidea.model;

import java.util.ArrayList;

public class RequestData {

	private ArrayList<Comments> comments;
	private ArrayList<Favorite> favorite;
	/**
	 * The only non-list field; it is null until setFavoriteId is called.
	 */
	private String favoriteId;
	private ArrayList<Modules> modules;
	private ArrayList<Resources> resources;
	private ArrayList<Softwareinfo> softwareinfo;
	private ArrayList<Urls> urls;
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
	public ArrayList<Urls> getUrls() {
		return urls;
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
	public void setUrls(ArrayList<Urls> urls) {
		this.urls = urls;
	}

}
