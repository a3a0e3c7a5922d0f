/*
 * Generic response envelope holding a result code, a message and a list of typed items.
 */
package com.dorletor.app.android.result;

import java.util.List;

/**
 *
 * 封装返回通用结构，根据接口实际返回结果进行相关字段的调整
 *
 */

public class Result<T> {

	public int resultCode;

	public String resultMessage;

	public List<T> resultList;

}
