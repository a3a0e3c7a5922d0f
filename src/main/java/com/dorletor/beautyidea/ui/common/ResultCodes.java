/*
 * Groups four integer result codes as constants inside an annotation type whose retention is
 * limited to source.
 */
package com.dorletor.beautyidea.ui.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)//表明类型为源文件定义
public @interface ResultCodes {
    int CODE_888 = 888;
    int CODE_667 = 667;
    int CODE_666 = 666;
    int CODE_668 = 668;
}
