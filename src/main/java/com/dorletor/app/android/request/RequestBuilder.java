/*
 * Fluent collector of request parameters and filter conditions; every method returns the same
 * builder. build() writes the current time and the filter list into the parameter map and hands
 * back that same map.
 */
package com.dorletor.app.android.request;

import com.dorletor.app.android.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder {
    //请求参数
    private final Map<String, Object> params = new HashMap<>();
    //请求过滤条件
    private final List<ReqFilter> filters = new ArrayList<>();

    public RequestBuilder put(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    //获取某页信息
    public RequestBuilder page(int pagNo) {//20条/页
        // page(3) stores pageNo 3 and pageSize 20.
        return paging(pagNo, 20);
    }

    public RequestBuilder paging(int pageNo, int pageSize) {
        this.params.put("pageNo", pageNo);
        this.params.put("pageSize", pageSize);
        return this;
    }

    //过滤掉不可用的东东
    public RequestBuilder filterEnable() {
        filters.add(ReqFilter.generateSingleEnable());
        return this;
    }

    public RequestBuilder addFilter(ReqFilter filter) {
        filters.add(filter);
        return this;
    }

    public RequestBuilder addFilters(ReqFilter... filters) {
        for (ReqFilter filter : filters) {
            this.filters.add(filter);
        }
        return this;
    }

    public Map<String, Object> build() {
        //获取当前时间戳
        params.put("time", DateUtils.getNowMillis());
        // The list is stored by reference, so filters added after build() also show up in the
        // returned map.
        params.put("filters", filters);
        return params;
    }
}
