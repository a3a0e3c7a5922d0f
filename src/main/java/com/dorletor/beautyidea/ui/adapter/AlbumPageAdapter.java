/*
 * Serves one pager page per album: each page shows the album image, and tapping it opens the video
 * screen for the album's first resource. The list passed in is kept by reference, so getCount
 * follows its size. instantiateItem inflates and attaches a page and returns that view as the page
 * key. isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Album;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.common.util.UiUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AlbumPageAdapter extends PagerAdapter {

    private ArrayList<Album> albums = new ArrayList<Album>();
    private DisplayImageOptions options;
    Context mContext;
    public AlbumPageAdapter(Context context, ArrayList<Album> albums) {
        mContext=context;
        this.albums=albums;
        // Caches images in memory and on disk, so returning to a page does not fetch its image
        // again.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.page_item_all, null);
        try {
            final Album dtAlbum = albums.get(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.resource_item_cover);
            ImageLoader.getInstance().displayImage(dtAlbum.getAlbumImg(), imageView, options);

            // An album with no resources throws here; the catch logs it, and the page is still
            // added with its image but without a click listener.
            final Resources resources = dtAlbum.getResourceses().get(0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("title", resources.getTitle());
                    bundle.putString("desc", resources.getDescription());
                    bundle.putString("id", resources.getRsId());
                    bundle.putString("link", resources.getLink());
                    bundle.putString("thumbnail",resources.getThumbnailV2());
                    bundle.putInt("viewCount", resources.getViewCount());
                    bundle.putString("tag", resources.getTag());
                    bundle.putInt("commentCount", resources.getCommentcount());
                    // Overwritten by the empty modulesId below; a resource with no modules object
                    // puts an empty one here too.
                    bundle.putString("modulesId",resources.getModules() != null ? resources.getModules().getModulesId() : "");
                    bundle.putString("rgbValue",dtAlbum.getAlbumColor());

                    bundle.putString("modulesId", "");
                    bundle.putString("albumId", dtAlbum.getAlbumId()+"");

                    // mContext must be an Activity for this cast to succeed.
                    Navigator.openVideo((Activity)mContext, bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is added even after a failure above, so the pager always gets back a view that
        // destroyItem can later remove.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
