/*
 * Holds a title, subtitle and hint for one form field; the constructor sets all three, and they
 * stay publicly writable.
 */
package com.dorletor.beauty.store.ui.address;

public class AddressFields {
	/**
	 * 标签
	 */
	public String title;
	/**
	 * 子标签
	 */
	public String subtitle;
	/**
	 * 提示信息
	 */
	public String hint;

	public AddressFields(String title, String subtitle, String hint) {
		this.title = title;
		this.subtitle = subtitle;
		this.hint = hint;
	}

}
