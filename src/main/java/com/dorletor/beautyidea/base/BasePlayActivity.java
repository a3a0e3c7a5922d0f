/*
 * Base activity that registers each instance with the ActivityTracker singleton in onCreate and
 * removes it in onDestroy, so the tracker only holds live activities. onCreate also tints the
 * status bar and builds image-loading options that subclasses share. The back key and
 * exitWithAnimation use the same exit path.
 */
package com.dorletor.beautyidea.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.app.ActivityTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class BasePlayActivity extends Activity {

	public DisplayImageOptions displayImageOptions;
	private com.loopj.android.http.AsyncHttpClient httpUtils;
	public Context context;
	
	/**
	 * Finish is called first, and the transition is overridden right after it, so the slide-out
	 * animation applies to this finish rather than the default one.
	 */
	public void exitWithAnimation(){
		finish();
		overridePendingTransition(R.anim.new_dync_no, R.anim.new_dync_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		httpUtils = new com.loopj.android.http.AsyncHttpClient();
		ActivityTracker.getInstance().addActivity(this);
		
		// 设置状态栏
		com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setTintResource(R.color.actionbar_bg);

		// Subclasses reuse displayImageOptions when loading images; it caches both in memory and
		// on disc.
		displayImageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithAnimation();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
