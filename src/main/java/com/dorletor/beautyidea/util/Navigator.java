/*
 * Starts app screens with explicit intents. The player can be opened three ways: with loose id,
 * cover, link and source strings; with a BeautyVideo under extra_video_info; or from a Bundle that
 * is first copied into a BeautyVideo. Album details are added when an album is given. Extra keys
 * are plain strings, so renaming one means changing every place it is read.
 */
package com.dorletor.beautyidea.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.ui.setting.TeamOrThanksActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;

public class Navigator {
    public static void openVideoDetails(Activity activity, String videoId, String coverUrl, String videoUrl, String reserved) {
        Intent intent = new Intent(activity, PlayerV2Activity.class);
        intent.putExtra("extra_cover_url", coverUrl);
        intent.putExtra("extra_video_id", videoId);
        intent.putExtra("extra_video_link", videoUrl);
        intent.putExtra("extra_video_source", reserved);
        activity.startActivity(intent);
    }

    public static void openVideo(Activity activity, BeautyVideo video) {
        Intent intent = new Intent(activity, PlayerV2Activity.class);
        // This putExtra overload requires BeautyVideo to be Serializable or Parcelable.
        intent.putExtra("extra_video_info", video);
        activity.startActivity(intent);
    }

    /**
     * Opens the player from an older screen's play bundle (id, title, desc, link, thumbnail).
     */
    public static void openVideo(Activity activity, Bundle bundle) {
        BeautyVideo video = new BeautyVideo();
        // Missing keys give null from getString, so those fields stay null on the video.
        video.id = bundle.getString("id");
        video.title = bundle.getString("title");
        video.des = bundle.getString("desc");
        video.link = bundle.getString("link");
        video.icon = bundle.getString("thumbnail");
        openVideo(activity, video);
    }

    public static void openVideoInAlbum(Activity activity, BeautyVideo video, BeautyAlbum.Album album) {
        Intent intent = new Intent(activity, PlayerV2Activity.class);
        intent.putExtra("extra_video_info", video);
        // With a null album only the video is sent.
        if (album != null) {
            intent.putExtra("extra_ablum_id", album.id);
            intent.putExtra("extra_ablum_name", album.name);
            intent.putExtra("extra_ablum_desc", album.des);
        }
        activity.startActivity(intent);
    }

    public static void openProfile(Activity activity, String uid){
        activity.startActivity(new Intent(activity,ProfileActivity.class));
    }

    public static void openTeamPage(Activity activity, boolean flag) {
        Intent intent = new Intent(activity, TeamOrThanksActivity.class);
        // The flag is the only data this page receives.
        intent.putExtra("extra_flag", flag);
        activity.startActivity(intent);
    }
}
