/*
 * A FrameLayout that stacks a TextureView for the video, a centre-cropped ImageView cover and a
 * DorletorPlayController on top. setPlayer sends the player's video to the texture and shows the
 * controller's loading indicator while buffering. On the first playback it hides the cover and
 * tells the PlayerListener, and it records the video's aspect ratio. In fit mode onMeasure uses
 * that ratio to shrink the texture. Clicks on the controller's zoom button reach the listener as
 * fullscreen clicks.
 */
package com.dorletor.app.android.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The player's screen: the video, the cover picture (until the video plays) and the
 * DorletorPlayController over them.
 */
public class DorletorPlayerView extends FrameLayout {
    /** Resize mode: the whole video shows, keeping its aspect ratio. */
    public static final int RESIZE_MODE_FIT = 0;

    private final TextureView videoView;
    private final ImageView artworkView;
    private final DorletorPlayController controller;
    private PlayerListener playerListener;
    private int resizeMode = RESIZE_MODE_FIT;
    /**
     * Width over height of the shown video, 0 until a size is reported, and 0 when the reported
     * height is 0.
     */
    private float videoAspectRatio;
    /**
     * Set by the first playing event after setPlayer; setPlayer resets it, so a new player hides
     * the cover and reports its start again.
     */
    private boolean started;

    public DorletorPlayerView(Context context) {
        this(context, null);
    }

    public DorletorPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TextureView(context);
        // Centred so that, when onMeasure makes the texture smaller than this view, it sits in the
        // middle.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the video so that it is drawn on top and hides the video until playback
        // starts.
        addView(artworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new DorletorPlayController(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.getZoomBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerListener != null) {
                    playerListener.onFullscreenClick(v);
                }
            }
        });
    }

    /** Shows the player's video here and lets the controller drive it. */
    public void setPlayer(SimpleExoPlayer player) {
        started = false;
        player.setVideoTextureView(videoView);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Any state other than buffering, such as ready, ended or idle, hides the loading
                // indicator.
                if (state == Player.STATE_BUFFERING) {
                    controller.showLoading();
                } else {
                    controller.hideLoading();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying && !started) {
                    started = true;
                    artworkView.setVisibility(GONE);
                    if (playerListener != null) {
                        playerListener.onPlayStart();
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize size) {
                // The pixel ratio corrects for non-square pixels; for example, 1920x1080 with
                // ratio 1 gives about 1.78.
                videoAspectRatio = size.height == 0 ? 0 : size.width * size.pixelWidthHeightRatio / size.height;
                requestLayout();
            }
        });
        controller.bindPlayer(player);
    }

    public void setResizeModeRaw(int mode) {
        resizeMode = mode;
        requestLayout();
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public ImageView getArtwork() {
        return artworkView;
    }

    public void setArtworkViewImage(String url) {
        // Shows the cover again; only a first-play event hides it, and only setPlayer arms that
        // event again.
        artworkView.setVisibility(VISIBLE);
        ImageLoader.loadUrl(url, artworkView);
    }

    public DorletorPlayController getController() {
        return controller;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // FrameLayout's measurement is kept outside fit mode, while the ratio is unknown, or when
        // the height is 0, which also avoids dividing by zero.
        if (resizeMode != RESIZE_MODE_FIT || videoAspectRatio <= 0 || height == 0) {
            return;
        }
        // Shrinks one side of the video so that its aspect ratio is kept.
        if (videoAspectRatio > (float) width / height) {
            height = (int) (width / videoAspectRatio);
        } else {
            width = (int) (height * videoAspectRatio);
        }
        // Only the texture is measured again; this view, the cover and the controller keep the
        // full size.
        videoView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public interface PlayerListener {
        void onPlayStart();

        void onFullscreenClick(View view);
    }
}
