/*
 * Pages through a list of resources, showing each one's hot cover over a rotating coloured
 * placeholder. A tap bundles the resource's details and its module's colour and id, then opens the
 * video screen through Navigator. Pages are plain views added to and removed from the pager
 * container, so view identity is enough to match a page to its object.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Modules;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.ui.index.IndexActivity;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.common.util.UiUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Pager of resource covers; each page opens the player on click.
 */
public class ResourcePageAdapter extends PagerAdapter {
	
	/**
	 * Cover images are cached in memory and on disc.
	 */
	private DisplayImageOptions options;

	/**
	 * The constructor replaces this with the caller's list, so the adapter reads that same list
	 * and does not copy it.
	 */
	private ArrayList<Resources> resourcesList = new ArrayList<>();

	/**
	 * Colour resource ids cycled across pages as placeholders until a cover loads.
	 */
	private final ArrayList<Integer> mBackgroundColors;

	Context mContext;

	public ResourcePageAdapter(Context context,
			ArrayList<Resources> resources) {
		mContext = context;
		resourcesList = resources;
		mBackgroundColors = new ArrayList<>();
		mBackgroundColors.add(R.color.orange);
		mBackgroundColors.add(R.color.green);
		mBackgroundColors.add(R.color.blue);
		mBackgroundColors.add(R.color.yellow);
		mBackgroundColors.add(R.color.grey);
		mBackgroundColors.add(R.color.colorPrimaryDark);
		
		options = new DisplayImageOptions.Builder()
		 .cacheInMemory(true).cacheOnDisc(true)
		.build();
	}

	@Override
	public int getCount() {
		return resourcesList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison matches it.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;

		view = View.inflate(mContext, R.layout.page_item_all, null);

		// If binding fails, the inflated page is still added, which leaves a blank page rather
		// than a gap in the pager.
		try {
			final Resources resource = resourcesList.get(position);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.resource_item_cover);
		
			int index = position;
			if (position >= mBackgroundColors.size()) {
				// Positions wrap over the six colours. For example, position 7 gives index 1,
				// which is green.
				index = position % mBackgroundColors.size();
			}
			imageView.setImageResource(mBackgroundColors.get(index));
			ImageLoader.getInstance().displayImage(resource.getHotCover(), imageView, options);
			initClick(mContext, imageView, resource);
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(view);
		return view;
	}

	private void initClick(final Context context, ImageView imageView,
			final Resources resource) {
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Modules module = resource.getModules();
				Bundle mBundle = new Bundle();
				mBundle.putString("title", resource.getTitle());
				mBundle.putString("desc", resource.getDescription());
				mBundle.putString("id", resource.getRsId());
				mBundle.putString("link", resource.getLink());
				mBundle.putString("thumbnail", resource.getThumbnailV2());
				mBundle.putInt("viewCount", resource.getViewCount());
				mBundle.putInt("commentCount", resource.getCommentcount());
				mBundle.putString("rgbValue", module.getModulesColor());
				mBundle.putString("modulesId", module.getModulesId());
				mBundle.putString("albumId", "");
				mBundle.putString("tag", resource.getTag());
				// Casting the context requires the adapter to be created with an IndexActivity.
				// Any other context fails with a ClassCastException at click time.
				Navigator.openVideo((IndexActivity) mContext, mBundle);
			}
		});
	}

}
