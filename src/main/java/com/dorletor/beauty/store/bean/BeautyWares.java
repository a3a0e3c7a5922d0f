/*
 * Serializable product record with pricing, listing-window and status fields; it holds data only,
 * with prices stored as float and time, upTime and downTime as long values.
 */
package com.dorletor.beauty.store.bean;

import java.io.Serializable;

public class BeautyWares implements Serializable {
	public String id;

	/**
	 * 商品名称
	 */
	public String name;
	/**
	 * 商品描述
	 */
	public String des;
	public String content;

	/**
	 * 商品图标
	 */
	public String icon;
	/**
	 * 多个图标
	 */
	public String icons;
	/**
	 * 成本价格
	 */
	public float costPrice;

	public String taobaoId;

	public long time;

	/**
	 * 商品现价
	 */
	public float presentPrice;

	/**
	 * 商品单位
	 */
	public String unit;

	/**
	 * 商品状态
	 */
	public int state;
	public int type;

	/**
	 * 上架时间
	 */
	public long upTime;

	/**
	 * 下架时间
	 */
	public long downTime;
	public int recommend;

	public int productModId;
}
