/*
 * Plays one video in a 16:9 player at the top of the screen, with a blurred cover backdrop and a
 * paged info area below, and switches to a fullscreen landscape layout on request. handleIntent,
 * which relies on the views bound in initData, shows the cover, starts playback through
 * PlayPresenter and builds the pager; the presenter's answers arrive in showPlayUrl or
 * showThirdPartyUrls. Orientation requests from the fullscreen button or the back key take effect
 * in onConfigurationChanged, which hides or restores the views registered by addHiddenViews. An
 * EventBus BeautyVideo event switches playback to another video while the screen stays open.
 */
package com.dorletor.beautyidea.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.player.PlayerHelper;
import com.dorletor.app.android.player.view.DorletorPlayerView;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.util.NetworkUtils;
import com.dorletor.app.android.widget.AppDialogs;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.video2.PlayPresenter;
import com.dorletor.beautyidea.video2.PlayView;
import com.dorletor.beautyidea.ui.video.player.VCommentFragment;
import com.dorletor.beautyidea.ui.video.player.VideoPagerAdapter;
import com.dorletor.beautyidea.util.ImageUrlHelper;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerV2Activity extends DorletorPresenterActivity implements PlayView {

    private FrameLayout playerContainer;
    private PageIndicatorView pageIndicator;
    /**
     * Package-private so PlayerBlurCallback can draw the blurred cover into it.
     */
    ImageView ambientView;
    private RelativeLayout layoutVinfoContainer;

    private ViewPager viewPager;
    private VideoPagerAdapter pagerAdapter;
    /**
     * Views that fullscreen hides and portrait restores, filled once in initData.
     */
    private List<View> hiddenViews = new ArrayList<>();
    /**
     * Last selected pager page; 1 is the comment page, checked on rotation and back to close its
     * editor.
     */
    private int currentPage = 0;

    private DorletorPlayerView playerView;
    private PlayerHelper videoPlayer;
    private String coverUrl;

    /**
     * Mirrors the orientation last requested by toggleOrientation rather than the actual
     * configuration; onBackPressed uses it to leave fullscreen before finishing.
     */
    private boolean isLandscape;
    private BeautyVideo video;
    private String albumId;

    @Override
    public BasePresenter createPresenter() {
        return createPlayerPresenter();
    }

    /**
     * Passes this activity to the presenter as its PlayView, the interface whose showPlayUrl,
     * showThirdPartyUrls and showError callbacks are implemented below.
     */
    public PlayPresenter createPlayerPresenter() {
        return new PlayPresenter(this);
    }

    @Override
    protected void initData() {
        playerContainer = (FrameLayout) findViewById(R.id.player_container);
        playerView = (DorletorPlayerView) findViewById(R.id.player);
        // Created in initData so the lifecycle methods and showPlayUrl can use it; they check for
        // null only in onPause, onResume and onDestroy.
        videoPlayer = new PlayerHelper(this, playerView);
        playerView.setResizeModeRaw(DorletorPlayerView.RESIZE_MODE_FIT);
        playerView.setPlayerListener(new DorletorPlayerView.PlayerListener() {
            @Override
            public void onPlayStart() {
                // Once playback starts, the artwork view is loaded from the raw video.icon, not
                // the resized coverUrl that handleIntent uses; video must be set by then.
                videoPlayer.onPlayerReady();
                ImageLoader.loadUrl(video.icon, playerView.getArtwork());
            }

            @Override
            public void onFullscreenClick(View view) {
                // Only the requested orientation changes here; the layout switch follows when the
                // new configuration reaches onConfigurationChanged.
                toggleOrientation();
                AnalyticsEvents.onEvent("播放页面全屏按钮");
            }
        });

        layoutVinfoContainer = (RelativeLayout) findViewById(R.id.layout_vinfo_container);
        pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentPage = position;
                        // Paging back to the first page closes any comment editor left open;
                        // getItem(1) is cast to VCommentFragment, so the adapter's second page
                        // must be that fragment.
                        if (currentPage == 0) {
                            VCommentFragment commentFragment = (VCommentFragment)pagerAdapter.getItem(1);
                            commentFragment.dismissCommentEditor();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );

        ambientView = (ImageView) findViewById(R.id.player_ambient_view);
        maskView = findViewById(R.id.view_mask);
        // Must follow the findViewById calls above, because it sets layout params on the ambient,
        // mask and info views.
        adjustLayoutSizes();

        // Exactly these four views are toggled by setViewsVisible.
        addHiddenViews(playerContainer, ambientView, maskView, layoutVinfoContainer);
    }

    /**
     * Gives the player a 16:9 box across the screen width: a 1080 px wide screen yields 1080 *
     * 0.5625 = 607.5, truncated to 607 px. The ambient, mask and info views share one MATCH_PARENT
     * params object whose top margin is that height, so all three start right under the player.
     */
    public void adjustLayoutSizes() {
        int[] screenSize = DensityUtils.getScreenSize(this);
        int width = screenSize[0];
        int height = (int) (width * 0.5625);
        FrameLayout.LayoutParams playerParam = new FrameLayout.LayoutParams(width, height);
        playerContainer.setLayoutParams(playerParam);

        FrameLayout.LayoutParams ambientViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ambientViewParams.topMargin = height;
        ambientView.setLayoutParams(ambientViewParams);
        maskView.setLayoutParams(ambientViewParams);

        layoutVinfoContainer.setLayoutParams(ambientViewParams);
    }

    /**
     * Overlay bound in initData and sized and hidden together with the ambient view.
     */
    private View maskView;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without the extra_video_info extra nothing further is set up: no cover, no playback and
        // no pager, so pagerAdapter stays null.
        video = (BeautyVideo) intent.getSerializableExtra("extra_video_info");
        if (video != null) {
            coverUrl = ImageUrlHelper.resizeImageUrl(video.icon);
            playerView.setArtworkViewImage(coverUrl);
            loadBlurredCover(coverUrl);

            startPlayback();

            // Album extras are read only when an album id is present; otherwise the adapter
            // receives a null album.
            albumId = intent.getStringExtra("extra_ablum_id");
            BeautyAlbum.Album album = null;
            if (!TextUtils.isEmpty(albumId)) {
                String ablumName = intent.getStringExtra("extra_ablum_name");
                String ablumDescription = intent.getStringExtra("extra_ablum_desc");
                album = new BeautyAlbum.Album();
                album.id = albumId;
                album.name = ablumName;
                album.des = ablumDescription;
            }
            pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), video, album);
            // Keeps pages up to two positions away alive, so the comment page is not torn down
            // when paging back to the first.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);
            // currentPage is 0 on the first intent; on a later intent the last selected page is
            // restored.
            viewPager.setCurrentItem(currentPage);
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setAnimationType(AnimationType.SWAP);
        }
    }

    public void loadBlurredCover(String imgUrl) {
        ImageLoader.loadBitmapWithCallback(imgUrl, ambientView, PlayerBlurCallback.create(this));
    }

    /**
     * Each view's visibility at registration is stored in its tag before it joins the list.
     */
    public void addHiddenViews(View... views) {
        for (View v : views) {
            v.setTag(v.getVisibility());
            hiddenViews.add(v);
        }
    }

    /**
     * True sets every registered view VISIBLE and reapplies the portrait sizes; false hides every
     * registered view except the player container.
     */
    public void setViewsVisible(boolean isVisible) {
        for (View v : hiddenViews) {
            if (isVisible) {
                adjustLayoutSizes();
                v.setVisibility(View.VISIBLE);
            } else {
                // The player container is picked out by id so it stays shown and is stretched to
                // the full screen height instead of being hidden.
                if (v.getId() == R.id.player_container) {
                    v.setVisibility(View.VISIBLE);
                    v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenSize(this)[1]));
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Anything other than an explicit LANDSCAPE request, including the unspecified default,
     * switches to landscape; only an explicit landscape request goes back to portrait.
     */
    public void toggleOrientation() {
        Log.d("PlayerActivity", "getRequestedOrientation:" + getRequestedOrientation());
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            isLandscape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isLandscape = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("PlayerActivity", "config orientation:" + newConfig.orientation);
        handleOrientation(newConfig.orientation);
    }

    /**
     * Landscape enters fullscreen, turns player zoom off, closes the comment editor and hides the
     * info views; portrait clears the system UI flags, restores the views and turns zoom back on.
     * Other orientation values change nothing.
     */
    public void handleOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreenMode();

            playerView.setResizeModeRaw(DorletorPlayerView.RESIZE_MODE_FIT);
            playerView.getController().setZoom(false);

            // The comment page is hidden in fullscreen, so an open editor is closed first.
            if (currentPage == 1) {
                VCommentFragment commentFragment = (VCommentFragment)pagerAdapter.getItem(1);
                commentFragment.dismissCommentEditor();
            }
            setViewsVisible(false);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Resets the system UI flags from fullscreen before setImmersiveMode applies the
            // portrait style.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setImmersiveMode();
            setViewsVisible(true);

            playerView.setResizeModeRaw(DorletorPlayerView.RESIZE_MODE_FIT);
            playerView.getController().setZoom(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_v2;
    }

    /**
     * Back first closes an open comment editor (a true result means the press was consumed), then
     * leaves landscape, and only in portrait closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (currentPage == 1) {
            VCommentFragment commentFragment = (VCommentFragment) pagerAdapter.getItem(1);
            if (commentFragment.dismissCommentEditor()) {
                return;
            }
        }

        if (isLandscape) {
            toggleOrientation();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
        // Reapplied on every resume, in either orientation, so the navigation bar stays hidden
        // with sticky immersive behaviour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void showError(int requestCode, String requestName, Throwable e) {

    }

    @Override
    public void showPlayUrl(String playUrl) {
        // Playback uses a single URL and starts on its own through auto-play.
        Logger.info("realLink：" + playUrl);
        videoPlayer.setUrls(new String[]{playUrl});
        videoPlayer.setAutoPlay(true);
        videoPlayer.play();
    }

    @Override
    public void showThirdPartyUrls(final String backupPlayUrl, final String realLink) {
        AppDialogs.showTwoButtonDialog(this, R.string.robot_tip, R.mipmap.ic_robot, R.style.BeautyDialog, new AppDialogs.DialogClickListener() {
            @Override
            public void onOkClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(realLink) ? backupPlayUrl : realLink));
                PlayerV2Activity.this.startActivity(intent);
            }

            @Override
            public void onCancelClick(View view) {

            }
        });
    }

    /**
     * On Wi-Fi the mp4 play URL is requested at once; otherwise a mobile-data dialog asks first,
     * and cancelling leaves nothing playing. video must be non-null.
     */
    public void startPlayback() {
        String suffix = "mp4";

        if (NetworkUtils.isWifiConnected(this)) {
            ((PlayPresenter) presenter).loadPlayUrl(video.id, suffix);
        } else {
            AppDialogs.showTwoButtonDialog(this, R.string.mobile_data_warning, R.mipmap.ic_mobile_data_tip, R.style.BeautyDialog, new AppDialogs.DialogClickListener() {
                @Override
                public void onOkClick(View view) {
                    ((PlayPresenter) presenter).loadPlayUrl(video.id, "mp4");
                }

                @Override
                public void onCancelClick(View view) {

                }
            });
        }
    }

    /**
     * Runs on the main thread. It is ignored before any video is shown and when the id matches the
     * current video, so re-posting the same video does not restart it. The pager is not rebuilt
     * and keeps the video it was created with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(BeautyVideo event) {
        if (video != null && !TextUtils.equals(video.id, event.id)) {
            video = event;
            coverUrl = ImageUrlHelper.resizeImageUrl(video.icon);
            loadBlurredCover(coverUrl);
            startPlayback();
        }
    }
}
