/*
 * Abstract host that shows one PreferencePaneFragment. onCreate inflates the layout from
 * getLayoutResId, styles the action bar for up navigation and sets the title from the launch
 * intent. On a fresh start it builds the fragment with createPaneFragment, gives it arguments
 * converted from createLaunchIntent and adds it under the single_pane tag. After a recreation the
 * framework has already restored that fragment, so the activity only looks it up again by tag.
 */
package com.dorletor.beautyidea.base;

import android.annotation.SuppressLint;
import android.support.v7.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.ui.fragment.PreferencePaneFragment;
import com.dorletor.common.util.ActionBarUtils;

/**
 * <p>
 * 简单的单板块的 PreferencePane 的副窗口，子类需要实现 {@link #createPaneFragment} 创建需要
 * 展示的界面和 {@link #createLaunchIntent} 创建预启动的 {@link android.content.Intent}.
 * </p>
 * <p>
 * 例如：
 * 
 * <pre>
 * public static class AndroidPreferencesActivity extends
 *         SimplePreferencePaneActivity {
 * 
 *     &#064;Override
 *     protected PreferencePaneFragment createPaneFragment() {
 *         return new AndroidPreferencesFragment();
 *     }
 * 
 *     &#064;Override
 *     protected Intent createLaunchIntent() {
 *         return AndroidPreferences.getIntent(this);
 *     }
 * }
 * </pre>
 * 
 * </p>
 */
public abstract class SimplePreferencePaneActivity extends BaseActivity {
	private PreferencePaneFragment paneFragment;

	/**
	 * Subclasses may override this to use another layout, but that layout must contain
	 * root_container, because onCreate adds the fragment there.
	 */
	protected int getLayoutResId() {
		return R.layout.activity_setting;
	}

	protected abstract PreferencePaneFragment createPaneFragment();

	protected abstract Intent createLaunchIntent();

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		ActionBarUtils.setActionBarColor(this, R.color.actionbar_bg);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.ic_app_name);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		// 初始化Title
		if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
			setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
		}

		// The title is taken from EXTRA_TITLE when it is present; when there is no extra,
		// getTitle() is set again, so the activity keeps its existing title.
		CharSequence launchTitle = getIntent().getStringExtra(Intent.EXTRA_TITLE);
		if (launchTitle == null) {
			launchTitle = getTitle();
		}
		setTitle(launchTitle);

		// savedInstanceState is null only on first creation. Adding the fragment again after a
		// rotation would stack a second copy in root_container.
		if (savedInstanceState == null) {
			paneFragment = createPaneFragment();
			PreferencePaneFragment mainFragment = paneFragment;
			mainFragment.setArguments(intentToBundle(createLaunchIntent()));
			getFragmentManager().beginTransaction()
					.add(R.id.root_container, mainFragment, "single_pane")
					.commit();
		} else {
			paneFragment = (PreferencePaneFragment) getFragmentManager()
					.findFragmentByTag("single_pane");
		}
	}


}
