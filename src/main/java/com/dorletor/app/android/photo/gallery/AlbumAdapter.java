/*
 * Backs a list view of photo albums: callers fill it with addAlbums or empty it with clearAlbums,
 * and getView binds each row's name, photo count, cover and a selection mark. The row whose index
 * equals selectedPosition shows the mark, so setSelectedPosition redraws all rows to move it. Rows
 * are recycled through a view holder stored in each row's tag, and covers load through Glide.
 */
package com.dorletor.app.android.photo.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.app.android.AppResources;
import com.dorletor.app.android.photo.model.Album;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Album> albums;
    /**
     * Index of the marked row; as an int field it starts at 0, so the first album is marked until
     * setSelectedPosition is called.
     */
    public int selectedPosition;

    public AlbumAdapter(Context context) {
        albums = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addAlbums(List<Album> album) {
        albums.addAll(album);
        notifyDataSetChanged();
    }

    public void clearAlbums() {
        albums.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }


    public Album getAlbum(int position) {
        return albums.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getAlbum(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids follow rows rather than albums when the list changes.
        return position;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(AppResources.layout.item_pickphoto_album, parent, false);
            holder = new AlbumViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups on
            // later calls.
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        Album album = getAlbum(position);
        holder.name.setText(album.getName());
        // Shows how many photos the album holds, e.g. an album with 12 photos shows "12".
        holder.count.setText(album.getPhotos().size() + "");
        if (selectedPosition == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        String cover = album.getCoverPath();
        if (TextUtils.isEmpty(cover)) {
            holder.cover.setImageResource(AppResources.drawable.default_error);
        } else {
            // The row's current drawable, which in a recycled row may be another album's cover,
            // stays up until the load ends; the image is decoded at 200 by 200 pixels, and a
            // failed load shows the same fallback as a missing cover.
            Glide.with(context).load(cover)
                    .placeholder(holder.cover.getDrawable())
                    .error(AppResources.drawable.default_error)
                    .override(200, 200)
                    .into(holder.cover);
        }
        return convertView;
    }

    static class AlbumViewHolder {
        ImageView cover;
        ImageView selectedMark;
        TextView name;
        TextView count;

        public AlbumViewHolder(View itemView) {
            cover = (ImageView) itemView.findViewById(AppResources.id.photo_album_cover);
            selectedMark = (ImageView) itemView.findViewById(AppResources.id.photo_album_selected);
            name = (TextView) itemView.findViewById(AppResources.id.photo_album_dis_name);
            count = (TextView) itemView.findViewById(AppResources.id.photo_album_element_count);
        }
    }
}
