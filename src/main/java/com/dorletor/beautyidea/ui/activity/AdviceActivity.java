/*
 * Feedback screen. onCreate inflates the form, colours and configures the action bar, and wires
 * the submit button to AdviceClickListener. submitAdvice checks connectivity, builds the request
 * URL from the device uuid, email and advice text through RequestParams, and sends it through the
 * inherited HTTP client, with AdviceCallback receiving the result. Lifecycle callbacks call f.b on
 * resume and f.a on pause, and start and stop EasyTracker in onStart and onStop.
 */
package com.dorletor.beautyidea.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.base.BaseActivity;
import com.dorletor.common.util.ActionBarUtils;
import com.dorletor.common.util.AppInfo;
import com.dorletor.common.util.KeyboardUtils;
import com.dorletor.common.util.NetworkUtils;
import com.dorletor.a.ApiClient;
import com.loopj.android.http.AsyncHttpClient;
import com.c.a.f;
import com.google.analytics.tracking.android.EasyTracker;

@SuppressLint("ResourceAsColor")
public class AdviceActivity extends BaseActivity {
	EditText emailField;
    EditText adviceField;
    private Button submitButton;
    
    ProgressDialog progressDialog;
    
    boolean isSubmitting = false;
    /**
     * Created once at field initialisation with a reference to this activity, then attached to the
     * submit button in onCreate.
     */
    View.OnClickListener clickListener = new AdviceClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ActionBarUtils.setActionBarColor(this, R.color.actionbar_bg);
		setupActionBar();
		
	    emailField = (EditText) findViewById(R.id.edit_email);
        adviceField = (EditText) findViewById(R.id.edit_advice);
        
        submitButton = (Button)findViewById(R.id.btn_advice_submit);
        submitButton.setOnClickListener(clickListener);
	}
	
	private void setupActionBar() {
		// Uses the actionBar inherited from BaseActivity. The home icon is hidden but the up arrow
		// stays, and tapping it arrives as android.R.id.home in onOptionsItemSelected.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("反馈意见");
	}
	
	protected void submitAdvice(String email,String advice){
		
		// Without a network the method shows a long toast and returns before any uuid or URL is
		// built.
		if(!NetworkUtils.isNetworkAvailable(this)){
			Toast.makeText(this,R.string.network_not_connected,Toast.LENGTH_LONG).show();
			return;
		}
		String uuid = AppInfo.getInstance(this).getUuid();
		
		getHttpClient();
		// The parameters from RequestParams are built into this URL string, which is then handed
		// to b along with AdviceCallback.
		String url = AsyncHttpClient.getUrlWithQueryString(true, ApiClient.adviseUrl, ApiClient.adviceParams(uuid, email, advice));
		getHttpClient().post(url,null,new AdviceCallback(this));
	}
	
	/**
	 * Both fields are cleared of the soft keyboard because either one may hold focus when the user
	 * leaves.
	 */
	protected void hideKeyboards(){
	    	KeyboardUtils.hideSoftInput(this, emailField);
	    	KeyboardUtils.hideSoftInput(this, adviceField);    	
	    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the home item is handled; every other item returns false without going to the
		// superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			hideKeyboards();
			finish();
			applyExitTransition();
			return true;
		}
		return false;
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
