/*
 * Queries MediaStore for external images, newest added first, and hands a list of Album objects to
 * the callback on the calling thread. Each picture is added both to an all-pictures album, which
 * is named from a string resource and always comes first, and to the album for its bucket display
 * name. The folder albums follow in the order in which their first picture appeared, which is the
 * LinkedHashMap's insertion order.
 */
package com.dorletor.app.android.photo.loader;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.dorletor.app.android.R;
import com.dorletor.app.android.photo.model.Album;
import com.dorletor.app.android.photo.model.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures (newest first) and groups them by folder. The first album holds
 * all pictures and is there even when there are none.
 */
public class DirectoryLoader {

    public interface DirectoryCallback {
        void onDirectoriesLoaded(List<Album> directories);
    }

    public static void load(AppCompatActivity activity, Bundle args, DirectoryCallback callback) {
        Album all = new Album(activity.getString(R.string.all_photo));
        Map<String, Album> folders = new LinkedHashMap<>();
        // Columns are read by index: 0 is the file path (DATA) and 1 is the bucket name.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves only the empty all-pictures album in the result.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    PhotoItem photo = new PhotoItem(cursor.getString(0));
                    String folder = cursor.getString(1);
                    Album album = folders.get(folder);
                    if (album == null) {
                        album = new Album(folder);
                        folders.put(folder, album);
                    }
                    album.getPhotos().add(photo);
                    // The same PhotoItem object is shared by its folder album and the all-pictures
                    // album.
                    all.getPhotos().add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        List<Album> albums = new ArrayList<>();
        albums.add(all);
        albums.addAll(folders.values());
        callback.onDirectoriesLoaded(albums);
    }
}
