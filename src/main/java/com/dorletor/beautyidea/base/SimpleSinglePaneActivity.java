/*
 * Abstract host for one BaseFragment. It sets the layout, configures the inherited actionBar for
 * up navigation, and takes the title from EXTRA_TITLE or falls back to the current title. On first
 * creation it adds the fragment from createFragment, with arguments built from createLaunchIntent.
 * After a recreation it only finds the restored fragment again by the single_pane tag.
 */
package com.dorletor.beautyidea.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorletor.beautyidea.R;

/**
 * <p>
 * 简单的单板块的副窗口，子类需要实现 {@link #createFragment} 创建需要
 * 展示的界面和 {@link #createLaunchIntent} 创建预启动的 {@link android.content.Intent}.
 * </p>
 * <p>
 * 例如：
 * 
 * <pre>
 * public class CommitsActivity extends SimpleSinglePaneActivity {
 * 
 * 	&#064;Override
 * 	protected BaseFragment createFragment() {
 * 		return new CategoryFragment();
 * 	}
 * 
 * 	&#064;Override
 * 	protected Intent createLaunchIntent() {
 * 		return getIntent();
 * 	}
 * }
 * 
 * </pre>
 * 
 * </p>
 */
public abstract class SimpleSinglePaneActivity extends BaseActivity {
	private Fragment paneFragment;

	protected int getLayoutResId() {
		return R.layout.activity_play;
	}

	protected abstract Fragment createFragment();

	protected abstract Intent createLaunchIntent();

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		// This assigns the actionBar field inherited from BaseActivity rather than a local
		// variable, so subclasses see the same bar after super.onCreate returns.
		actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.ic_app_name);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		// 初始化Title
		if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
			setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
		}

		CharSequence launchTitle = getIntent().getStringExtra(Intent.EXTRA_TITLE);
		if (launchTitle == null) {
			launchTitle = getTitle();
		}
		setTitle(launchTitle);
		if (savedInstanceState == null) {
			paneFragment = createFragment();
			Fragment mainFragment = paneFragment;
			// createLaunchIntent is called only here and only on first creation; a subclass that
			// returns getIntent() passes its own launch data on to the fragment.
			mainFragment.setArguments(intentToBundle(createLaunchIntent()));
			getSupportFragmentManager().beginTransaction()
					.add(R.id.root_container, mainFragment, "single_pane")
					.commit();
		} else {
			paneFragment = getSupportFragmentManager()
					.findFragmentByTag("single_pane");
		}
	}

}
