/*
 * Shows FavFragment inside the single-pane host, using this activity's own launch intent as the
 * source of the fragment's arguments. onCreate colours the action bar after the superclass has
 * built the layout and added the fragment. The home item finishes with the inherited exit
 * transition. The lifecycle callbacks call f.b and f.a on resume and pause, and start and stop
 * EasyTracker.
 */
package com.dorletor.beautyidea.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.base.BaseFragment;
import com.dorletor.beautyidea.base.SimpleSinglePaneActivity;
import com.dorletor.beautyidea.ui.fragment.FavFragment;
import com.dorletor.common.util.ActionBarUtils;
import com.c.a.f;
import com.google.analytics.tracking.android.EasyTracker;

@SuppressLint("ResourceAsColor")
public class FavActivity extends SimpleSinglePaneActivity {

	@Override
	protected BaseFragment createFragment() {
		return new FavFragment();
	}

	@Override
	protected Intent createLaunchIntent() {
		// Returns the launch intent unchanged, so the extras this activity was started with are
		// what the host turns into FavFragment's arguments.
		return getIntent();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarUtils.setActionBarColor(this, R.color.actionbar_bg);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			applyExitTransition();
			break;
		}
		// Returns true for all items, matched or not, so the superclass never sees a menu
		// selection from this screen.
		return true;
	}
	
    @Override
    protected void onPause() {
    	super.onPause();
    	//统计分析
    	f.a(this);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	//统计分析
    	f.b(this);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	//google analytics
    	EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	//google analytics
    	EasyTracker.getInstance(this).activityStop(this);
    }

}
