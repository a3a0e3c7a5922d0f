/*
 * Contract through which a child view receives the data it shows.
 */
package com.dorletor.app.android.view;

/**
 * 用于子View展示数据
 *
 */

public interface DataBinder<DataType> {
    void setData(DataType data);
}
