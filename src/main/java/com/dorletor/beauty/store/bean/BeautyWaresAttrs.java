/*
 * Result subclass carrying two two-dimensional arrays, names of String and tzzIds of int, without
 * any logic.
 */
package com.dorletor.beauty.store.bean;

import com.dorletor.app.android.result.Result;

import java.io.Serializable;

public class BeautyWaresAttrs extends Result implements Serializable {

	public String[][] names;

	public int[][] tzzIds;
}
