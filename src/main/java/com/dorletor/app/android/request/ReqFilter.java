/*
 * Serializable field-and-value pair used as a request filter; generateSingleEnable yields one with
 * field enable and value 1.
 */
package com.dorletor.app.android.request;

import java.io.Serializable;

public class ReqFilter implements Serializable {

    //数据库表字段
    public String field;
    //表字段对应的值
    public Object value;

    public ReqFilter(String field, Object value) {
        this.field = field;
        this.value = value;
    }

    //合成一个enable 过滤条件
    public static ReqFilter generateSingleEnable() {
        return new ReqFilter("enable", 1);
    }
}
