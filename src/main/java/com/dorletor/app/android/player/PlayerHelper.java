/*
 * Drives a single SimpleExoPlayer for an activity. play creates the player on first use, attaches
 * it to the DorletorPlayerView and queues every URL as one playlist, so setUrls and setAutoPlay
 * must be called first. pause records whether playback was wanted and resume restarts only in that
 * case. release frees the player and clears the keep-screen-on flag that onPlayerReady set, and a
 * later play builds a new player.
 */
package com.dorletor.app.android.player;

import android.app.Activity;
import android.net.Uri;
import android.view.WindowManager;

import com.dorletor.app.android.player.view.DorletorPlayerView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of video URLs, one after the other, in a DorletorPlayerView, with ExoPlayer.
 */
public class PlayerHelper {
    private final Activity activity;
    private final DorletorPlayerView playerView;
    private SimpleExoPlayer player;
    private String[] urls = new String[0];
    private boolean autoPlay;
    private boolean playWhenResumed;

    public PlayerHelper(Activity activity, DorletorPlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void play() {
        if (player == null) {
            // The player is reused across play calls, and each call replaces its whole playlist.
            player = new SimpleExoPlayer.Builder(activity).build();
            playerView.setPlayer(player);
        }
        List<MediaItem> items = new ArrayList<>();
        for (String url : urls) {
            items.add(MediaItem.fromUri(Uri.parse(url)));
        }
        player.setMediaItems(items);
        player.setPlayWhenReady(autoPlay);
        player.prepare();
    }

    /** Playback has started: keep the screen on and keep the shown progress moving. */
    public void onPlayerReady() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playerView.getController().updateProgress();
    }

    public void pause() {
        if (player != null) {
            // The wanted state is saved before pausing is forced, so resume leaves a video paused
            // if it was already paused.
            playWhenResumed = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if (player != null && playWhenResumed) {
            player.setPlayWhenReady(true);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
