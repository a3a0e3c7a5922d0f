/*
 * Draws playback controls over an ExoPlayer and turns touch drags into seeking, window brightness
 * changes and music-volume changes. bindPlayer hands over the player. Until then, the play button,
 * updateProgress and seekTo do nothing, because each checks for a null player. A progress loop,
 * started by calling updateProgress, reposts itself on this view's message queue. Separately, a
 * Handler message hides the controls three seconds after they appear. onTouchEvent records an
 * anchor on press, fixes a gesture mode on the first large move, and on release either toggles the
 * controls for a tap or clears the gesture state.
 */
package com.dorletor.app.android.player.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorletor.app.android.AppResources;
import com.dorletor.app.android.player.anim.ViewAnimation;
import com.dorletor.app.android.util.DensityUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Formatter;
import java.util.Locale;

/**
 * Player controller overlay with progress, play/pause and gesture control of seeking, volume and brightness.
 */

public class DorletorPlayController extends FrameLayout {
    /**
     * The state of gesture
     */
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_SEEK = 1;
    private static final int GESTURE_VOLUME = 2;
    private static final int GESTURE_BRIGHTNESS = 3;
    // Handler message that hides the controller
    private static final int MSG_HIDE_CONTROLLER = 1;

    /**
     * Fixed on the first move past the dead zone and kept for the rest of the drag; ACTION_UP
     * resets it to GESTURE_NONE.
     */
    private int gestureMode = GESTURE_NONE;
    /**
     * Tracks whether the controls count as shown: bindPlayer and showControls set it, hideControls
     * clears it, and toggleController and hideLoading read it.
     */
    private boolean controllerVisible;
    /**
     * bindPlayer reads this once to show or hide the container, and toggleController refuses to
     * show the controls while it is false.
     */
    private boolean useController;
    /**
     * Raw screen coordinates taken on ACTION_DOWN; the brightness and volume branches move the Y
     * anchor when a limit is reached.
     */
    private float initialMotionX;
    private float initialMotionY;
    /**
     * Window brightness on a 0–255 scale; defaultBrightness is the fallback when the window
     * reports a negative value.
     */
    private int initialBrightness;
    private int defaultBrightness;
    private int initialVolume;
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * Playback position at press time; seek gestures offset from it rather than from the live
     * position, so successive MOVE events do not add up.
     */
    private long startPosition;
    private ExoPlayer player;
    /**
     * True while the seek bar thumb is held; it blocks the auto-hide message and keeps
     * toggleController from showing the controls.
     */
    private boolean isSeeking;
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Passes the event to the instrumentation agent before the seek is handled.
            VdsAgent.onStopTrackingTouch(this, seekBar);
            isSeeking = false;
            // bindPlayer sets the bar's max to the duration in milliseconds, so the progress value
            // is already a position in milliseconds.
            int progress = seekBar.getProgress();
            seekTo(progress);
        }
    };
    /**
     * Step sizes in milliseconds for rewind and fastForward; both start at zero, and a zero step
     * makes those methods do nothing.
     */
    private int forwardStep;
    private int rewindStep;
    private int seekStep;
    /**
     * Filled by onSizeChanged; the gesture math divides by these, so they must be non-zero before
     * a drag.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * The inverse of the flag passed to setZoom; drag gestures run only while this is true.
     */
    private boolean zoomedOut;
    private ImageView progressImage;
    private TextView progressText;
    private View progressLayout;
    private VerticalSeekBar volumeSeekBar;
    private VerticalSeekBar brightnessSeekBar;
    private View volumeLayout;
    private View brightnessLayout;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private ImageButton zoomButton;
    private ImageButton playButton;
    private ProgressBar loadingView;
    private LinearLayout controllerContainer;
    /**
     * Wrapping updateProgress in one fixed Runnable lets removeCallbacks find and cancel the
     * pending run.
     */
    private final Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    private Handler controllerHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is MSG_HIDE_CONTROLLER; it hides the controls unless the user is dragging the
            // seek bar, and what 0 is ignored.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (!isSeeking)
                        hideControls();
                    break;
            }
        }
    };
    private final StringBuilder formatBuilder = new StringBuilder();
    /**
     * Writes into formatBuilder; formatTime empties the builder before each call, so the returned
     * string holds only the current time.
     */
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public DorletorPlayController(Context context) {
        this(context, null);
    }

    public DorletorPlayController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DorletorPlayController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view first, because every findViewById below depends on
        // it.
        inflate(context, AppResources.layout.dorletor_play_controller, this);
        // Controls
        controllerContainer = (LinearLayout) findViewById(AppResources.id.play_controller_container);
        currentTimeView = (TextView) findViewById(AppResources.id.time_current);
        totalTimeView = (TextView) findViewById(AppResources.id.time_total);
        playButton = (ImageButton) findViewById(AppResources.id.play_btn);
        loadingView = (ProgressBar) findViewById(AppResources.id.loading);
        seekBar = (SeekBar) findViewById(AppResources.id.media_progress);
        zoomButton = (ImageButton) findViewById(AppResources.id.zoom_btn);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        progressImage = (ImageView) findViewById(AppResources.id.img_progress);
        progressText = (TextView) findViewById(AppResources.id.tv_progress);
        progressLayout = findViewById(AppResources.id.layout_progress);
        volumeSeekBar = (VerticalSeekBar) findViewById(AppResources.id.vsk_volume);
        brightnessSeekBar = (VerticalSeekBar) findViewById(AppResources.id.vsk_brightness);
        brightnessLayout = findViewById(AppResources.id.layout_brightness);
        volumeLayout = findViewById(AppResources.id.layout_volume);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The context is cast to Activity, so building this view from any other kind of context
        // throws ClassCastException.
        initialBrightness = DensityUtils.getBrightness((Activity) getContext());
        defaultBrightness = DensityUtils.getBrightness((Activity) getContext());
        // Seek bars show percentages; for example, volume 7 of 15 gives 700 / 15 = 46, and
        // brightness 128 gives 12800 / 255 = 50.
        volumeSeekBar.setProgress(initialVolume * 100 / maxVolume);
        brightnessSeekBar.setProgress(initialBrightness * 100 / 255);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (player != null) {
                    // Flips playWhenReady, then picks the icon from the new value, so the pause
                    // icon shows while playing.
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    playButton.setImageResource(player.getPlayWhenReady()
                            ? AppResources.mipmap.ic_pause_normal : AppResources.mipmap.ic_play_normal);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public View getZoomBtn() {
        return zoomButton;
    }

    /**
     * Expects a non-null player. The seek bar range and the total time are read from it only here,
     * so later duration changes do not show.
     */
    public void bindPlayer(ExoPlayer player) {
        this.player = player;
        if (player.getPlayWhenReady()) {
            playButton.setImageResource(AppResources.mipmap.ic_pause_normal);
        } else {
            playButton.setImageResource(AppResources.mipmap.ic_play_normal);
        }
        controllerContainer.setVisibility(useController ? VISIBLE : GONE);
        // Set to true even when useController hides the container, so the first tap then goes to
        // hideControls.
        controllerVisible = true;
        seekBar.setMax((int) player.getDuration());
        seekBar.setSecondaryProgress((int) player.getBufferedPosition());
        totalTimeView.setText(formatTime(player.getDuration()));
        // Queues the auto-hide three seconds after binding.
        controllerHandler.sendEmptyMessageDelayed(1, 3000);
    }


    /**
     * Shows the position and buffered amount, then reposts itself unless playback is in state 1 or
     * 4.
     */
    public void updateProgress() {
        if (player != null) {
            // Despite its name, this holds the current position in milliseconds.
            long duration = player.getCurrentPosition();
            currentTimeView.setText(formatTime(duration));
            seekBar.setProgress((int) duration);
            seekBar.setSecondaryProgress((int) player.getBufferedPosition());
            // Removes any pending run before posting again, so only one loop is ever queued.
            removeCallbacks(updateProgressTask);
            //检查播放器的状态并且如果需要更新进度
            int playbackState = player == null ? 1 : player.getPlaybackState();
            if (playbackState != 1 && playbackState != 4) {
                long delayMs;
                if (player.getPlayWhenReady() && playbackState == 3) {
                    // This aligns the next tick to a whole second: at 12345 ms the delay is 1000 -
                    // 345 = 655 ms, and at 12900 ms it is 100, raised to 1100 so the tick is not
                    // too soon.
                    delayMs = 1000 - (duration % 1000);
                    if (delayMs < 200) {
                        delayMs += 1000;
                    }
                } else {
                    // When paused or in any other state, it polls once a second.
                    delayMs = 1000;
                }
                postDelayed(updateProgressTask, delayMs);
            }
        }
    }

    public void seekToStart() {
        seekTo(0);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        playButton.setVisibility(INVISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(INVISIBLE);
        // Brings the play button back only if the controls count as visible; otherwise it stays
        // GONE.
        playButton.setVisibility(controllerVisible ? VISIBLE : GONE);
    }

    private void hideControls() {
        playButton.setVisibility(GONE);
        brightnessLayout.setVisibility(GONE);
        volumeLayout.setVisibility(GONE);
        // The play button and side panels vanish at once, while the container slides out over 300
        // ms.
        controllerContainer.startAnimation(new ViewAnimation(controllerContainer, false, 300));
        controllerVisible = false;
        // Drops the pending auto-hide so it cannot fire after a manual hide.
        controllerHandler.removeMessages(1);
    }

    private void showControls() {
        controllerVisible = true;
        playButton.setVisibility(VISIBLE);
        // While zoomedOut, the side panels stay hidden on show; brightness and volume drags reveal
        // them.
        if (zoomedOut) {
            volumeLayout.setVisibility(GONE);
            brightnessLayout.setVisibility(GONE);
        }
        controllerContainer.startAnimation(new ViewAnimation(controllerContainer, true, 300));
        // Each show restarts the three-second auto-hide.
        controllerHandler.sendEmptyMessageDelayed(1, 3000);
    }

    public void toggleController() {
        Log.d("toggleController", "toggleController");
        // Shows only when hidden, not seeking and enabled; any other case hides, including a tap
        // while already hidden but seeking.
        if (!controllerVisible&&!isSeeking&&useController) {
            showControls();
        } else
            hideControls();
    }

    public void setZoom(boolean showZoomOut) {
        zoomedOut = !showZoomOut;
        if (showZoomOut) {
            zoomButton.setBackgroundResource(AppResources.mipmap.ic_vidcontrol_fullscreen_off_pressed);
        } else {
            zoomButton.setBackgroundResource(AppResources.mipmap.ic_vidcontrol_fullscreen_on_pressed);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the progress loop so it does not keep posting after the view leaves the window.
        removeCallbacks(updateProgressTask);
    }


    private void rewind() {
        if (rewindStep > 0) {
            // The target is clamped at zero, so rewinding near the start lands on the start.
            seekTo(Math.max(player.getCurrentPosition() - rewindStep, 0));
        }
    }

    private void fastForward() {
        if (forwardStep > 0) {
            seekTo(Math.min(player.getCurrentPosition() + forwardStep, player.getDuration()));
        }
    }

    private void seekTo(long positionMs) {
        if (player != null) {
            // Seeks within the player's current window.
            player.seekTo(player.getCurrentWindowIndex(), positionMs);
        }

    }

    // Formatting

    private String formatTime(long timeMs) {
        // an unset time is shown as zero
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        // Adds 500 to round to the nearest second: 3,725,400 ms gives 3725 s, which is "1:02:05",
        // and 65,499 ms gives 65 s, which is "01:05".
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Empties the shared builder so the formatter's output begins fresh.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取按下的坐标
                initialMotionX = event.getRawX();
                initialMotionY = event.getRawY();
                //初始亮度（当前的）
                int currentBrightness = DensityUtils.getWindowBrightness((Activity) getContext());
                // A negative window brightness falls back to the brightness read at construction.
                initialBrightness = currentBrightness < 0 ? defaultBrightness : DensityUtils.getWindowBrightness((Activity) getContext());
                initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (null != player)
                    startPosition = player.getCurrentPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoomedOut) {
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    // Gives up on this move when a coordinate is -1 or no player is bound.
                    if (currentX == -1 || currentY == -1 || player == null) {
                        return false;
                    }
                    float xDiff = currentX - initialMotionX;
                    float yDiff = currentY - initialMotionY;
                    // Moves under 50 px on both axes are swallowed without choosing a mode.
                    if (Math.abs(xDiff) < 50 && Math.abs(yDiff) < 50) { //移动太小
                        return true;
                    }
                    if (gestureMode == GESTURE_NONE) { //判断是左右滑动
                        // Mostly horizontal drags seek. Vertical drags pick a mode by the side
                        // where the finger went down; on a 1050 px view, brightness is left of 450
                        // and volume right of 600.
                        if (Math.abs(xDiff) >= Math.abs(yDiff)) {
                            gestureMode = GESTURE_SEEK;
                        } else {
                            // A vertical drag that starts in the middle band sets no mode, so the
                            // switch does nothing and the mode is chosen again on the next move.
                            if (initialMotionX < viewWidth * 3 / 7) {
                                gestureMode = GESTURE_BRIGHTNESS;
                            }
                            //右侧屏幕上下滑动
                            if (initialMotionX > viewWidth * 4 / 7) {
                                gestureMode = GESTURE_VOLUME;
                            }
                        }
                    }
                    switch (gestureMode) {
                        case GESTURE_SEEK:
                            // Seeking waits for 100 px of horizontal travel, beyond the 50 px dead
                            // zone.
                            if (Math.abs(xDiff) < 100) {
                                return true;
                            }
                            // The full view width maps to 60 seconds; a 300 px drag on a 1080 px
                            // view seeks 1000 × 300 × 60 / 1080 = 16666 ms forward.
                            long seek = (long) (1000 * xDiff * 60 / viewWidth);
                            seekRelative(startPosition, seek);
                            break;
                        case GESTURE_BRIGHTNESS:
                            //brightness
                            int newBrightness = (int) (initialBrightness - (yDiff / (viewHeight * 0.8f)) * 255);
                            // At a limit the anchor moves to the finger, so the value reacts as
                            // soon as the drag turns back.
                            if (yDiff < 0 && newBrightness >= 255) {   //limit reached: move the anchor to the finger so reversing direction takes effect at once
                                initialMotionY = currentY;
                                initialBrightness = 255;
                            }
                            if (yDiff > 0 && newBrightness <= 0) {         //ibid
                                initialMotionY = currentY;
                                initialBrightness = 0;
                            }
                            Log.i("changeBrightness", "newBrightness=" + newBrightness + ",mInitialMotionY=" + initialMotionY + "yDiff=" + yDiff);
                            // Clamps to the 0–255 range after the anchor update, so the applied
                            // value never leaves it.
                            if (newBrightness > 255) {
                                newBrightness = 255;
                            } else if (newBrightness < 0) {
                                newBrightness = 0;
                            }
                            setBrightness(newBrightness);
                            Log.i("setBrightness ", "ACTION_MOVE: " + newBrightness);
                            brightnessLayout.setVisibility(VISIBLE);
                            break;
                        case GESTURE_VOLUME:
                            //volume
                            int newVolume = (int) (initialVolume - (yDiff / (viewHeight * 0.6f)) * maxVolume);
                            if (yDiff < 0 && newVolume >= maxVolume) {   //ibid
                                initialMotionY = currentY;
                                initialVolume = maxVolume;
                            }
                            if (yDiff > 0 && newVolume <= 0) {         //ibid
                                initialMotionY = currentY;
                                initialVolume = 0;
                            }
                            Log.d("changeVolume", "newVolume=" + newVolume + ",mInitialMotionY=" + initialMotionY + "yDiff=" + yDiff);
                            // Clamps to 0..maxVolume before applying.
                            if (newVolume > maxVolume) {
                                newVolume = maxVolume;
                            } else if (newVolume < 0) {
                                newVolume = 0;
                            }
                            setVolume(newVolume);
                            volumeLayout.setVisibility(VISIBLE);
                            break;
                    }
                    // Consumes every move while zoomedOut; when not zoomedOut, moves fall through
                    // and still return true at the end.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release hides all gesture overlays and clears the mode for the next drag.
                progressLayout.setVisibility(GONE);
                brightnessLayout.setVisibility(GONE);
                volumeLayout.setVisibility(GONE);
                gestureMode = GESTURE_NONE;
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                // Returns early without toggling when a coordinate is -1; the overlays are already
                // hidden and the mode cleared.
                if (currentX == -1 || currentY == -1) {
                    return false;
                }
                float differX = currentX - initialMotionX;
                float differY = currentY - initialMotionY;
                // A release within 20 px of the anchor on both axes counts as a tap and toggles
                // the controls.
                if (Math.abs(differX) < 20 && Math.abs(differY) < 20) {
                    toggleController();
                }

                break;
        }
        return true;
    }

    /**
     * 设置位置相对于当前位置。
     *
     * @param input 相对于当前位置的位置(负数，要寻找早期)
     */
    private void seekRelative(long startPosition, long input) {
        // Clamps the target to the 0..duration range.
        long seekTo = startPosition + input;
        if (seekTo > player.getDuration()) {
            seekTo = player.getDuration();
        } else if (seekTo < 0) {
            seekTo = 0;
        }
        seekTo(Math.min(seekTo, player.getDuration()));
        // A zero or positive offset shows the forward icon; a negative offset shows the backward
        // icon.
        if (input >= 0) {
            progressImage.setImageResource(AppResources.mipmap.mn_player_forward);
        } else {
            progressImage.setImageResource(AppResources.mipmap.mn_player_backward);
        }
        progressLayout.setVisibility(VISIBLE);
        playButton.setVisibility(GONE);
        // Shows the target and the total as text such as "01:05/03:20".
        progressText.setText(formatTime(seekTo) + "/" + formatTime(player.getDuration()));
    }

    public void setBrightness(int brightness) {
        // Applies the 0–255 value to the Activity window, then hides the seek overlay so the two
        // panels do not show together.
        DensityUtils.setWindowBrightness(((Activity) getContext()), brightness);
        playButton.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
        brightnessSeekBar.setProgress(brightness * 100 / 255);
    }

    public void setVolume(int volume) {
        // Flags 0 change the music stream without the system volume panel; the bar then shows a
        // percentage of maxVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        playButton.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
        volumeSeekBar.setProgress(volume * 100 / maxVolume);
    }
}
