/*
 * Hosts the photo picker screen: a grid of photos, a footer that opens an album popup, and a pager
 * used for previews. onCreateView reads the arguments bundle before building views, since span
 * count, pick mode and size limit feed the grid adapter; onViewCreated then loads albums, putting
 * the first album's photos in the grid and all albums in the popup. Picking an album in the popup
 * swaps the grid contents. Grid selection either opens the pager at the tapped photo or, when
 * preview is turned off, hands the selected paths back to the hosting activity, which is cast to
 * PickPhotosActivity.
 */
package com.dorletor.app.android.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.app.android.R;
import com.dorletor.app.android.photo.gallery.PhotoGridAdapter;
import com.dorletor.app.android.photo.model.Album;
import com.dorletor.app.android.photo.model.PhotoItem;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
@Instrumented
public class PickPhotosFragment extends Fragment {

    RecyclerView recyclerView;
    TextView categoryButton;

    FolderPopupWindow folderPopup;

    ViewPager viewPager;
    PhotoPagerAdapter photoPagerAdapter;
    View photoFooter;

    PhotoGridAdapter photoAdapter;

    private Bundle arguments;
    private int maxSize;
    private int pickMode;
    private int spanCount;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pick_photo, null);
        // readArguments must come first, because initViews reads arguments, spanCount, maxSize and
        // pickMode, which are unset until then.
        readArguments();
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because the callback writes into photoAdapter
        // and folderPopup, which initViews creates.
        loadDirectories();
    }

    private void initViews(View root) {

        photoFooter = root.findViewById(R.id.photo_footer);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);

        photoPagerAdapter = new PhotoPagerAdapter(getActivity());
        viewPager.setAdapter(photoPagerAdapter);

        categoryButton = (TextView) root.findViewById(R.id.btn_category);

        recyclerView.setLayoutManager(createLayoutManager(spanCount));
        photoAdapter = new PhotoGridAdapter(getActivity(), spanCount,maxSize, pickMode);
        recyclerView.setAdapter(photoAdapter);
        // The camera tile shows unless the caller passes extra_show_camera as false.
        photoAdapter.setShowCamera(arguments.getBoolean("extra_show_camera", true));
        photoAdapter.setListener(new PhotoGridAdapter.SelectionListener() {

            @Override
            public void onSelectionChanged(List<PhotoItem> photos, ArrayList<String> selected, int position) {
                // Without preview the pick goes straight back to the screen that asked for it.
                if (!arguments.getBoolean("extra_show_preview", true)) {
                    ((PickPhotosActivity) getActivity()).finishWithPhotos(selected);
                    return;
                }
                // The pager gets the adapter's photo list and opens on the tapped position,
                // covering the grid.
                photoPagerAdapter.setPhotos(photos);
                viewPager.setCurrentItem(position);
                viewPager.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPhotoCaptured(String imagePath) {
                ((PickPhotosActivity) getActivity()).onCaptureStarted(imagePath);
            }
        });

        // The popup drops down from the footer, and the label starts as the all-photos string to
        // match album 0, which loadDirectories shows first.
        folderPopup = new FolderPopupWindow(getActivity());
        folderPopup.setAnchorView(photoFooter);
        folderPopup.setOnItemClickListener(folderItemClickListener);
        categoryButton.setText(getString(R.string.all_photo));
        // extra_theme_color is used as a resource id for the footer background, not as a raw color
        // value.
        if (arguments.containsKey("extra_theme_color")) {
            photoFooter.setBackgroundResource(arguments.getInt("extra_theme_color"));
        }

        photoFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                folderPopup.show();
            }
        });
    }

    /**
     * Missing extras fall back to the PhotoMode defaults; getArguments must be non-null here, so
     * the fragment needs an arguments bundle before its view is created.
     */
    private void readArguments() {
        arguments = getArguments();
        spanCount = arguments.getInt("extra_span_count", PhotoMode.DEFAULT_SPAN_COUNT);
        pickMode = arguments.getInt("extra_pick_mode", PhotoMode.DEFAULT_PICK_MODE);
        maxSize = arguments.getInt("extra_max_size", PhotoMode.DEFAULT_MAX_SIZE);
    }

    /**
     * Handles an album pick: marks and scrolls to the row in the popup, replaces the grid's photos
     * with that album's, renames the footer button, returns the grid to its top and closes the
     * popup.
     */
    AdapterView.OnItemClickListener folderItemClickListener =  new AdapterView.OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            folderPopup.selectItem(position);
            folderPopup.getListView().smoothScrollToPosition(position);
            Album folder = folderPopup.getFolder(position);
            // Clearing first keeps the grid from mixing photos of two albums.
            photoAdapter.clearPhotos();
            photoAdapter.addPhotos(folder.getPhotos());
            categoryButton.setText(folder.getName());
            recyclerView.scrollToPosition(0);
            folderPopup.dismiss();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private List<PhotoItem> photos;
        private Context context;

        public void setPhotos(List<PhotoItem> photos) {
            this.photos = photos;
            notifyDataSetChanged();
        }

        public PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Before setPhotos is called, the pager has no pages rather than failing on a null
            // list.
            return photos != null ? photos.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object entry) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == entry;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            container.addView(imageView);
            // The path is wrapped as a file-scheme Uri for Glide; thumbnail(0.3f) shows a 30
            // percent scale version first while the full image loads.
            Uri uri = new Uri.Builder().scheme("file").path(photos.get(position).getPath()).build();
            Glide.with(getContext()).load(uri)
                    .placeholder(R.drawable.default_error)
                    .thumbnail(0.3f)
                    .error(R.drawable.default_error)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the same ImageView that instantiateItem added.
            container.removeView((View) object);
        }
    }

    public void loadDirectories() {
        com.dorletor.app.android.photo.loader.DirectoryLoader.load((AppCompatActivity) getActivity(), getArguments(), new com.dorletor.app.android.photo.loader.DirectoryLoader.DirectoryCallback() {
            @Override
            public void onDirectoriesLoaded(List<Album> directories) {
                Log.d("PhotoDirectory", directories.size() + "");
                // The first album's photos fill the grid, matching the popup's row 0 selection;
                // this expects the loader to return at least one album.
                photoAdapter.addPhotos(directories.get(0).getPhotos());
                folderPopup.setFolders(directories);
            }
        });
    }


    /**
     * The grid gets spanCount columns, e.g. 4 gives four thumbnails per row.
     */
    public GridLayoutManager createLayoutManager(int spanCount) {
        return new GridLayoutManager(getActivity(), spanCount);
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		VdsAgent.onFragmentPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		VdsAgent.onFragmentResume(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
	}
}
