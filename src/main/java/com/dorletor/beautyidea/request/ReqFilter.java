/*
 * Serializable field-and-value filter for requests; generateSingleEnable() returns a new filter on
 * each call, with field enable and the int 1 autoboxed to Integer as its value.
 */
package com.dorletor.beautyidea.request;

import java.io.Serializable;

public class ReqFilter implements Serializable {
    /** 过滤条件对应的是一个字段,该条件中的值由 field=value 组成 */
    public String field;
    /** 过滤条件对应的是一个值,该条件中的值由 field=value 组成 */
    public Object value;

    public ReqFilter(String field, Object value) {
        this.field = field;
        this.value = value;
    }

    public static ReqFilter generateSingleEnable(){
        ReqFilter filter = new ReqFilter("enable",1);
        return filter;
    }
}
