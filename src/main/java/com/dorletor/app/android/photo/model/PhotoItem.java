package com.dorletor.app.android.photo.model;

/**
 * A picture on the device.
 */
public class PhotoItem {
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    /** Local file path. */
    public String getPath() {
        return path;
    }
}
