/*
 * Inflates a layout holding a status bar spacer, an action bar container and a Toolbar into this
 * frame, and sends every background call to the container. On KitKat and later, onMeasure pushes
 * the Toolbar down by the status bar height and fixes this frame's height to the Toolbar's height
 * plus that amount. The spacer takes the status bar height only when enableStatusBar was called
 * before that measure pass; otherwise it keeps its layout height. setToolbar hands the Toolbar to
 * an AppCompatActivity as its support action bar.
 */
package com.dorletor.app.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorletor.app.android.AppResources;
import com.dorletor.app.android.util.DensityUtils;

/**
 * Frame that stacks a status bar spacer and a Toolbar from view_dorletor_toolbar. Background setters
 * paint the inner action bar container, not this frame.
 */
public class DorletorToolBar extends FrameLayout {

	/**
	 * Colored by setStatusBarBackgroud, setStatusBarBackgroudByColorInt and setStatusBarColor; its
	 * height is written in onMeasure.
	 */
	private View statusBarView;

	private Toolbar toolbar;
	private FrameLayout actionBarContainer;
	/**
	 * False by default and read only in onMeasure, so enabling takes effect at the next measure
	 * pass.
	 */
	private boolean statusBarEnabled;

	public DorletorToolBar(Context context) {
		this(context, null);
	}

	public DorletorToolBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DorletorToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, AppResources.LayoutRes.view_dorletor_toolbar, this);
		actionBarContainer = (FrameLayout) findViewById(AppResources.IdRes.action_bar_container);
		// A background from the layout was set on this frame by the base constructor; it moves to
		// the container.
		actionBarContainer.setBackground(getBackground());
		// Calls super because the override would now route null to the container and wipe the
		// background that was just moved there.
		super.setBackground(null);
		statusBarView = findViewById(AppResources.IdRes.new_status_bar);
		toolbar = (Toolbar) findViewById(AppResources.IdRes.new_toolbar);
	}

	/**
	 * 获取工具栏
	 */
	public Toolbar getToolbar() {
		return toolbar;
	}

	/**
	 * 开启状态栏
	 */
	public void enableStatusBar() {
		statusBarEnabled = true;
	}

	/**
	 * 设置状态栏颜色
	 *
	 * @param colorRes
	 */
	public void setStatusBarBackgroud(@ColorRes int colorRes) {
		statusBarView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
	}

	/**
	 * 设置状态栏颜色
	 *
	 * @param color
	 */
	public void setStatusBarBackgroudByColorInt(@ColorInt int color) {
		statusBarView.setBackgroundColor(color);
	}

	/**
	 * 设置私有样式
	 */
	public void setCustomStyle(@StyleRes int titleStyleRes, @StyleRes int subtitleStyleRes) {
		toolbar.setTitleTextAppearance(getContext(),titleStyleRes);
		toolbar.setSubtitleTextAppearance(getContext(),subtitleStyleRes);
	}

	/**
	 * 设置工具栏背景
	 *
	 * @param color
	 */
	public void setToolbarColor(@ColorInt int color) {
		actionBarContainer.setBackgroundColor(color);
	}

	/**
	 * 设置工具栏背景
	 *
	 * @param colorRes
	 */
	public void setToolbarColorRes(@ColorRes int colorRes) {
		actionBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
	}

	/**
	 * Redirected to the container so that setBackgroundColor, setBackgroundResource and
	 * setTranslucent all land on the same view. The base constructor calls this before initViews,
	 * when there is no container yet.
	 */
	@Override
	public void setBackground(Drawable background) {
		if (actionBarContainer == null) {
			super.setBackground(background);
			return;
		}
		actionBarContainer.setBackground(background);
	}

	public void setBackground(@DrawableRes int drawableRes) {
		setBackground(ContextCompat.getDrawable(getContext(), drawableRes));
	}

	@Override
	public void setBackgroundColor(@ColorInt int color) {
		// Writes the container directly, so a color replaces any drawable set there.
		actionBarContainer.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resid) {
		setBackground(ContextCompat.getDrawable(getContext(), resid));
	}

	public void setStatusBarColor(@ColorRes int colorRes) {
		statusBarView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
	}

	public void setTranslucent() {
		// Only the container turns transparent; the status bar spacer keeps its color.
		setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
	}

	public void setToolbar(AppCompatActivity activity, String titleString) {
		toolbar.setTitle(titleString);
		// Must come before getSupportActionBar, which returns the action bar set here.
		activity.setSupportActionBar(toolbar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Before KitKat the given height spec passes through unchanged.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			int statusBarHeight = DensityUtils.getStatusBarHeight(getContext());
			if (statusBarEnabled) {
				FrameLayout.LayoutParams statusParams = (FrameLayout.LayoutParams) statusBarView.getLayoutParams();
				statusParams.height = statusBarHeight;
				statusBarView.setLayoutParams(statusParams);
			}

			// The top margin applies even without enableStatusBar, so the Toolbar always starts
			// below the status bar area.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
			params.topMargin = statusBarHeight;
			toolbar.setLayoutParams(params);

			// Relies on the Toolbar's layout height being a fixed pixel size: with 168 and a
			// status bar of 72, this frame is measured at exactly 240.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height + statusBarHeight, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
