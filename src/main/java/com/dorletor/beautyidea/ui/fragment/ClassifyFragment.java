/*
 * Shows a grid of modules and a flow of tag buttons, each section filled from a JSON string cached
 * in DorletorPreference or, when that string is empty, fetched from the network. onActivityCreated
 * gets the preference store first, then binds views and calls initScrollPageData, which chooses
 * cache or request for each section. The cached path and the request path both end in the same
 * parse methods. Those methods render the data and rewrite the cache only when the reply holds at
 * least one item. Pull-to-refresh refills the color pool and requests both sections again,
 * whatever is cached.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.BaseResponseData;
import com.dorletor.beautyidea.model.Modules;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.model.Tag;
import com.dorletor.beautyidea.ui.activity.ClassifyItemActivity;
import com.dorletor.beautyidea.ui.activity.SearchActivity;
import com.dorletor.beautyidea.ui.adapter.ClassifyAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.FlowLayout;
import com.dorletor.common.widget.LineGridView;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Random;

public class ClassifyFragment extends Fragment implements OnRefreshListener {

	private RelativeLayout classify_logo;
	private RelativeLayout classify_rl_tag;
	private FlowLayout classify_flowlayout_tag;
	private LineGridView classifyGridView;
	/**
	 * Replaced with a new adapter on every successful module parse, so the grid shows the latest
	 * list rather than a merge.
	 */
	private ClassifyAdapter classifyAdapter;

	/**
	 * Set in initLoader; every load and parse step reads or writes it, so it must exist before
	 * initListView runs.
	 */
	private DorletorPreference preference;

	private String mPagename = "ClassifyFragment";

	/**
	 * Pool of color resource ids drawn down by parseScrollTagData and topped up by onRefresh.
	 */
	private ArrayList<Integer> mBackgroundColors;

	// 刷新状态
	SwipeRefreshLayout swipe_refresh;

	private void initListView() {

		// Nine color resources; each tag button takes one at random and removes it, keeping the
		// last one, so tags past the ninth share it.
		mBackgroundColors = new ArrayList<Integer>();
		mBackgroundColors.add(R.color.orange);
		mBackgroundColors.add(R.color.green);
		mBackgroundColors.add(R.color.blue);
		mBackgroundColors.add(R.color.tag_bg);
		mBackgroundColors.add(R.color.tab_color);
		mBackgroundColors.add(R.color.fab_color_shadow);
		mBackgroundColors.add(R.color.red);
		mBackgroundColors.add(R.color.colorPrimaryDark);
		mBackgroundColors.add(R.color.tab_color1);

		// getView() only works once onCreateView has returned a view, which is why this runs from
		// onActivityCreated.
		swipe_refresh = (SwipeRefreshLayout) getView().findViewById(R.id.classify_refresh);
		swipe_refresh.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipe_refresh.setOnRefreshListener(this);

		classify_logo = (RelativeLayout) getView().findViewById(R.id.classify_logo);
		classify_rl_tag = (RelativeLayout) getView().findViewById(R.id.classify_rl_tag);
		classify_flowlayout_tag = (FlowLayout) getView().findViewById(R.id.classify_flowlayout_tag);
		classifyGridView = (LineGridView) getView().findViewById(R.id.classify_gridview);

		// 设置logo背景颜色，以及圆角等
		UiUtils.setRoundedBackground(classify_logo, getResources().getColor(R.color.classify_bg), new float[] { 4, 4, 4, 4, 0, 0, 0, 0 });

		// 设置标签背景颜色，以及圆角等
		UiUtils.setRoundedBackground(classify_rl_tag, getResources().getColor(R.color.tag_bg), new float[] { 4, 4, 4, 4, 0, 0, 0, 0 });

		// Runs last because both its cached and network paths write into the grid and flow layout
		// bound above.
		initScrollPageData();

	}

	private void initLoader() {
		preference = DorletorPreference.getInstance(getActivity());

	}

	/**
	 * Each section falls back to the network only when its cache string is empty per StringHelper.isEmpty; a cached
	 * section does no request until a refresh.
	 */
	private void initScrollPageData() {
		// 加载精选模块
		String result = preference.getClassifyBanner();
		if (StringHelper.isEmpty(result)) {
			loadRecommendPageData();
		} else {
			// 解析缓存数据
			parseScrollPageData(result);
		}

		// 处理热门标签
		String tagResult = preference.getClassifyTags();
		if (StringHelper.isEmpty(tagResult)) {
			loadTagData();
		} else {
			// 显示缓存的标签数据
			parseScrollTagData(tagResult);
		}

	}

	/**
	 * 加载无缓存的数据
	 */
	private void loadRecommendPageData() {
		// Callbacks run after the request, so the fragment may have been detached meanwhile; a
		// detached fragment skips the reply.
		ApiClient.client.get(ApiClient.modulesUrl, new com.dorletor.a.EmptyParams(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (!isAdded()) {
					return;
				}
				String result = new String(responseBody);
				// 解析数据并缓存
				parseScrollPageData(result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (!isAdded()) {
					return;
				}
				UiUtils.showToast(getActivity(), R.string.connect_net_error);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after success or failure and skips the isAdded check, so the
				// spinner stops either way; on refresh both requests reach here, and the first to
				// finish hides it.
				swipe_refresh.setRefreshing(false);
			}
		});

	}

	private void loadTagData() {
		// The tag request is a POST carrying the stored user's name, so the tags returned depend
		// on that user.
		String username = preference.getUsers().getUsername();

		ApiClient.client.post(ApiClient.tagsUrl, ApiClient.userParams(username), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (!isAdded()) {
					return;
				}
				String result = new String(responseBody);
				// 解析数据并缓存
				parseScrollTagData(result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (!isAdded()) {
					return;
				}
				UiUtils.showToast(getActivity(), R.string.connect_net_error);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				swipe_refresh.setRefreshing(false);
			}
		});

	}

	final void parseScrollPageData(String result) {
		ResponseData responseData = JsonUtils.fromJson(result, ResponseData.class);

		ArrayList<Modules> modules = responseData != null ? responseData.getModules() : null;
		// A null parse result or an empty module list leaves both the grid and the cache
		// untouched, so an empty reply never replaces a good cached copy.
		if (modules != null && modules.size() > 0) {
			// 缓存数据以备下次使用
			preference.setClassifyBanner(result);

			classifyAdapter = new ClassifyAdapter(getActivity(), modules);
			classifyGridView.setAdapter(classifyAdapter);

			classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The clicked module comes from the adapter, and its name, id and color go to
					// ClassifyItemActivity as string extras under these keys.
					Modules module = (Modules) parent.getItemAtPosition(position);

					Bundle bd = new Bundle();
					bd.putString("modulesName", module.getModulesName());
					bd.putString("modulesId", module.getModulesId());
					bd.putString("rgbValue", module.getModulesColor());
					bd.putString("albumId", "");
					UiUtils.startActivity(getActivity(), bd, ClassifyItemActivity.class);

				}
			});
		}
	}

	final void parseScrollTagData(String result) {
		BaseResponseData responseData = JsonUtils.fromJson(result, BaseResponseData.class);

		// The code is compared as the string "200"; any other value shows the server's error text
		// and leaves the current tags and cache as they were.
		if ("200".equals(responseData.getRequest_code())) {

			ArrayList<Tag> tagItems = responseData.getRequest_value().getTag();
			if (tagItems != null && tagItems.size() > 0) {
				// 缓存数据以备下次使用
				preference.setClassifyTags(result);

				int length = tagItems.size();

				// Clearing first keeps a reparse or refresh from stacking a second set of buttons
				// after the old ones.
				classify_flowlayout_tag.removeAllViews();

				Random random = new Random();

				// Walking backwards while inserting at index 0 keeps list order: for tags [A, B,
				// C], C goes in first, then B lands before it, then A, giving A, B, C.
				for (int i = length - 1; i > -1; i--) {
					final Button bt = new Button(getActivity());

					FlowLayout.LayoutParams flp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					// setMargins takes pixels, while setTextSize(float) uses scaled sp units.
					flp.setMargins(10, 10, 10, 10);
					bt.setLayoutParams(flp);
					bt.setTextSize(15);

					// Held final so the click listener below can capture it and pass it to the
					// search screen.
					final String tagName = tagItems.get(i).getTagName();

					// 设置字体色
					bt.setTextColor(getResources().getColor(R.color.white));
					bt.setText(tagName);

					// 随机获取背景颜色
					int index = random.nextInt(mBackgroundColors.size());
					// 设置标签背景颜色，以及圆角等
					UiUtils.setRoundedBackground(bt, getResources().getColor(mBackgroundColors.get(index)), new float[] { 3, 3, 3, 3, 3, 3, 3, 3 });
					// Keeping at least one entry keeps the bound passed to nextInt positive;
					// nextInt(0) would throw IllegalArgumentException.
					if (mBackgroundColors.size() > 1) {
						mBackgroundColors.remove(index);
					}

					classify_flowlayout_tag.addView(bt, 0);

					// 点击标签跳转到搜索页
					bt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bd = new Bundle();
							bd.putString("tagname", tagName);
							UiUtils.startActivity(getActivity(), bd, SearchActivity.class);
						}
					});
				}
			}
		} else {

			// 错误提示
			String errorTipsString = responseData.getError();

			UiUtils.showToast(getActivity(), errorTipsString);

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Order matters: initListView reaches initScrollPageData, which reads the preference store
		// that initLoader sets.
		initLoader();
		initListView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_classify, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		f.b(mPagename);
	}

	@Override
	public void onRefresh() {
		// Appends the nine colors again, so the rebuilt tags draw from them plus any entries left
		// from the last build.
		mBackgroundColors.add(R.color.orange);
		mBackgroundColors.add(R.color.green);
		mBackgroundColors.add(R.color.blue);
		mBackgroundColors.add(R.color.tag_bg);
		mBackgroundColors.add(R.color.tab_color);
		mBackgroundColors.add(R.color.fab_color_shadow);
		mBackgroundColors.add(R.color.red);
		mBackgroundColors.add(R.color.colorPrimaryDark);
		mBackgroundColors.add(R.color.tab_color1);

		// Both loads go to the network without checking the cache; each cache is overwritten only
		// when its reply parses with items.
		loadRecommendPageData();

		loadTagData();
	}

	@Override
	public void onResume() {
		super.onResume();
		f.a(mPagename);
	}

}
