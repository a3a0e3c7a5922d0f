/*
 * Backs a grid of square thumbnails for a list of local file paths, three to the screen width.
 * addPaths and clearPaths change the list and refresh the view, and each bind loads the file at
 * that position into a plain ImageView through Glide.
 */
package com.dorletor.app.android.photo.gallery;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorletor.app.android.AppResources;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ThumbAdapter extends RecyclerView.Adapter {
    private ArrayList<String> paths;
    private Context context;
    private int itemSize;

    public ThumbAdapter(Context context) {
        paths = new ArrayList<>();
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Three cells per screen width, e.g. 1080 / 3 = 360 pixels per side.
        itemSize = dm.widthPixels / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindThumb((ThumbViewHolder) holder,position);
    }


    public ThumbViewHolder createThumbHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every cell is a bare ImageView that loadPath sizes later.
        return new ThumbViewHolder(new ImageView(context));
    }

    public void bindThumb(ThumbViewHolder holder, int position) {
        String path = getPath(position);
        holder.loadPath(path);
    }

    public void addPaths(ArrayList<String> list) {
        paths.addAll(list);
        notifyDataSetChanged();
    }

    public void clearPaths() {
        paths.clear();
        notifyDataSetChanged();
    }

    public String getPath(int position) {
        return paths.get(position);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class ThumbViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }

        public void loadPath(String path) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
            params.setMargins(5, 5, 5, 5);
            image.setLayoutParams(params);
            // The path is wrapped as a file URI, so it is read as a path on local storage.
            Uri uri = new Uri.Builder()
                    .scheme("file")
                    .path(path)
                    .build();
            // Glide first shows a copy at 30 percent of the size, then the full center-cropped
            // image; the cell's current drawable stays up until then, and a failed load shows the
            // fallback drawable.
            Glide.with(context)
                    .load(uri)
                    .centerCrop()
                    .placeholder(image.getDrawable())
                    .thumbnail(0.3f)
                    .error(AppResources.drawable.default_error)
                    .into(image);
        }
    }
}
