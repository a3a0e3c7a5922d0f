package com.dorletor.app.android.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorletor.app.android.AppResources;

/**
 * Full-screen loading overlay that puts itself on the hosting Activity's decor view.
 */
public class EmptyLoading extends FrameLayout {

	public EmptyLoading(@NonNull Context context) {
		this(context, null);
	}

	public EmptyLoading(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyLoading(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, AppResources.LayoutRes.common_dorletor_loading, this);
	}

	/**
	 * 显示加载
	 */
	public void show() {
		// The first show adds the view to the decor view at match_parent size, visible even after
		// a hide and dismiss. If the context is not an Activity, nothing is shown. Later calls only
		// make it visible again.
		if (getParent() == null) {
			setVisibility(VISIBLE);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
			if(getContext() instanceof Activity){
				((ViewGroup) ((Activity)getContext()).getWindow().getDecorView()).addView(this, params);
			}
		} else {
			setVisibility(VISIBLE);
		}
	}

	/**
	 * 隐藏加载
	 */
	public void hide() {
		if (getParent() != null && getContext() instanceof Activity) {
			setVisibility(GONE);
		}
	}

	/**
	 * 销毁加载组件
	 */
	public void dismiss() {
		// After removal, the next show adds the view again.
		if (getParent() != null && getContext() instanceof Activity) {
			((ViewGroup) ((Activity)getContext()).getWindow().getDecorView()).removeView(this);
		}
	}

}
