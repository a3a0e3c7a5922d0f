/*
 * Abstract base for swipe-back preference screens. It colours the action bar, registers the
 * activity with ActivityTracker on create and removes it on destroy, and loads the PreferenceStore
 * singleton into settings for subclasses to read. Both the back key and the action bar home item
 * finish the activity with the same slide-out transition, so closing looks identical whichever way
 * the user leaves.
 */
package com.dorletor.beautyidea.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.app.ActivityTracker;
import com.dorletor.beautyidea.config.PreferenceStore;
import com.dorletor.common.util.ActionBarUtils;
import com.dorletor.swipelayout.app.SwipeBackPreferenceActivity;
import com.c.a.a.a_2;

@SuppressLint("ResourceAsColor")
public abstract class BasePreferenceActivity extends SwipeBackPreferenceActivity {

	public PreferenceStore settings;
	public ActionBar actionBar;
	/**
	 * Created at field initialisation, before onCreate runs, and exposed through getTracker so
	 * subclasses share this one instance.
	 */
	private a_2 tracker = new a_2();	
	
	public a_2 getTracker() {
		return tracker;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarUtils.setActionBarColor(this, R.color.actionbar_bg);
		ActivityTracker.getInstance().addActivity(this);
		settings = PreferenceStore.getInstance(this);
		actionBar = getActionBar();

		// The mask covers home and title, but only home is set, so the icon stays visible while
		// the title is turned off.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME,
				ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setIcon(R.drawable.ic_app_name);
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.new_dync_no,
					R.anim.new_dync_out_to_left);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		

	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}
	/**
	 * Returns true once the home item is handled so the framework stops there; any other item is
	 * passed to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.new_dync_no, R.anim.new_dync_out_to_left);
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
