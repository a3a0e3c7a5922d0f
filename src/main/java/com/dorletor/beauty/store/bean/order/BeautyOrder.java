/*
 * Serializable order record returned inside BeautyOrderRep, whose getOrderId reads its id; only
 * createTime, thTime and shTime are long timestamps, while the other times stay strings.
 */
package com.dorletor.beauty.store.bean.order;

import java.io.Serializable;

public class BeautyOrder implements Serializable {
	public int state;

	public String id;
	//地址
	public String add;
	public String remark;
	public long createTime;

	/**
	 * 实收金额
	 */
	public String realMoney;
	/**
	 * 退款金额
	 */
	public String tkMoney;
	public String fhTime;
	public String fkTime;
	public String qrShuser;
	public String thUser;
	public long thTime;
	public long shTime;
	public String oldState;
	public String ftUser;
	// 客户id
	public String uId;

}
