/*
 * Serializable record of one icon with its caption, pdId and time, all held as strings.
 */
package com.dorletor.beauty.store.bean;

import java.io.Serializable;

public class BeautyWaresIcon implements Serializable{
	public String id;
	public String pdId;
	public String icon;
	public String caption;
	public String time;
}
