/*
 * Holds a name and a mutable list of PhotoItem that callers fill through getPhotos, which returns
 * the live list; getCoverPath gives the first photo's path, or null when the album is empty.
 */
package com.dorletor.app.android.photo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures; its first picture is its cover.
 */
public class Album {
    private final String name;
    private final List<PhotoItem> photos = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public String getCoverPath() {
        return photos.isEmpty() ? null : photos.get(0).getPath();
    }
}
