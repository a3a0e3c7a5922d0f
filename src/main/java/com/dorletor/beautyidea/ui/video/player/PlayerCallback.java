/*
 * Receives a video to play, its album and any number of path strings.
 */
package com.dorletor.beautyidea.ui.video.player;

import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;

public interface PlayerCallback {
    void onPlayVideo(BeautyVideo video, BeautyAlbum.Album album, String... videoPath);
}
