/*
 * Serializable address record passed between the list and edit screens as an Intent extra;
 * isDefault holds 1 for the default address and 0 otherwise.
 */
package com.dorletor.beauty.store.bean;

import java.io.Serializable;

public class BeautyAddress implements Serializable {
	public String id;
	public String sheng;
	public String shi;
	public String qu;
	public String address;
	public String name;
	public String phone;
	public String uId;
	public String time;
	public int isDefault;
}
