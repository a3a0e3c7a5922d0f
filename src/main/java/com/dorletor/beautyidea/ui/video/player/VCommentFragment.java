/*
 * Shows paged comments for one video and lets a logged-in user write new ones. initView builds the
 * list, its decorations and the buttons, then reads the video id from the arguments and asks the
 * presenter for the first page. Results come back through showComments, showNewComment and
 * showError, which update the list, the load-more helper and the empty view. The page counter is
 * shared state: it starts at 1, rises after each non-empty page, and returns to 1 when a video
 * event switches to another video. The comment editor window is created on demand and dropped when
 * it is removed.
 */
package com.dorletor.beautyidea.ui.video.player;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.recyclerhelper.itemdecoration.HorizontalDividerItemDecoration;
import com.dorletor.app.android.recyclerhelper.loadmore.LoadMoreHelper;
import com.dorletor.app.android.recyclerhelper.stickyheader.StickyHeaderBuilder;
import com.dorletor.app.android.recyclerhelper.stickyheader.StickyHeaderDecoration;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.item.comment.CommentPresenter;
import com.dorletor.beautyidea.video2.CommentView;
import com.dorletor.beautyidea.ui.comment.CommentHeaderAdapter;
import com.dorletor.beautyidea.ui.comment.EmptyComment;
import com.dorletor.beautyidea.ui.common.BeautyCommonEditView;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;
import com.dorletor.beautyidea.ui.video.adapter.CommentListAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melnykov.fab.FloatingActionButton;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VCommentFragment extends AbsVideoFragment implements LoadMoreHelper.LoadMoreListener,
        CommentView {
    private static final String TAG = "VCommentFragment";
    private RecyclerView recyclerView;
    private CommentListAdapter adapter;
    private LoadMoreHelper loadMoreHelper;
    /**
     * The next page to request; a value of 1 also tells showComments to clear the list before
     * adding.
     */
    private int page = 1;
    private String videoId;

    private FloatingActionButton fab;

    private BeautyCommonEditView commentEditView;
    private EmptyComment emptyView;

    @Override
    public void loadData() {
    }

    /**
     * The id travels in the arguments bundle under the same key that initView reads.
     */
    public static VCommentFragment newInstance(String videoId) {
        VCommentFragment fragment = new VCommentFragment();
        Bundle args = new Bundle();
        args.putString("extra_video_id", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    public void initView(View view) {
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        emptyView = (EmptyComment) view.findViewById(R.id.view_empty_comment);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CommentListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        loadMoreHelper = LoadMoreHelper.create(recyclerView, this);

        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderBuilder()
                .setAdapter(adapter)
                .setRecyclerView(recyclerView)
                .setHeaderAdapter(new CommentHeaderAdapter(adapter))
                .build();
        recyclerView.addItemDecoration(stickyHeaderDecoration);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeProvider(CommentDividerSize.getInstance())
                .colorProvider(CommentDividerColor.getInstance())
                .marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                    @Override
                    public int dividerLeftMargin(int position, RecyclerView recyclerView) {
                        // Each divider is inset 65 dp on the left and 8 dp on the right, both
                        // converted to pixels.
                        return DensityUtils.dip2px(getActivity(), 65);
                    }

                    @Override
                    public int dividerRightMargin(int position, RecyclerView recyclerView) {
                        return DensityUtils.dip2px(getActivity(), 8);
                    }
                }).build());

        fab.attachToRecyclerView(recyclerView);

        emptyView.setCommentButtonClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showCommentEditor();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showCommentEditor();
            }
        });

        // Without arguments no video id is known, and nothing loads until a video event arrives.
        Bundle args = getArguments();
        if (args != null) {
            videoId = args.getString("extra_video_id");
            ((CommentPresenter) presenter).loadComments(page, videoId);
        }
    }

    // Divider size for every comment row
    static int getDividerSize(int position, RecyclerView parent) {
        // Returns the same divider size for every row; position and parent are ignored.
        return 1;
    }

    // Divider color (ARGB) for every comment row
    static int getDividerColor(int position, RecyclerView parent) {
        // Returns one fixed color for every row, whatever the position.
        return -8618623;
    }


    private void showCommentEditor() {
        // The event is logged on every tap, even when login fails or an editor is already open.
        AnalyticsEvents.onEvent("播放页面评论按钮");
        if (AccountManager.login(getActivity())) {
            // A new editor is built only when none exists or the current one is not showing, so
            // repeated taps do not stack windows.
            if (commentEditView == null || !commentEditView.isWindowShown()) {
                commentEditView = new BeautyCommonEditView(getActivity());
                commentEditView.setCommentWindowListener(commentWindowListener);
                commentEditView.showWindow();
            }
        }

    }

    BeautyCommonEditView.CommentWindowListener commentWindowListener = new BeautyCommonEditView.CommentWindowListener() {

        @Override
        public void onShown() {
            Log.d(TAG, "评论框显示");
        }

        @Override
        public void onRemoved() {
            // The cast requires the host to be a PlayerV2Activity; immersive mode is restored once
            // the editor goes away.
            PlayerV2Activity activity = (PlayerV2Activity) getActivity();
            activity.setImmersiveMode();
            // Clearing the reference lets the next tap create a fresh editor.
            commentEditView = null;
            Log.d(TAG, "评论框隐藏");
        }

        @Override
        public void onSend(View inputView, CharSequence text) {
            String userName = AccountManager.getUserData("USER_NAME");
            // Without a stored user name the comment is not sent and the editor stays open.
            if (TextUtils.isEmpty(userName)) {
                DensityUtils.showToast(getActivity(), "请完善个人资料");
            } else {
                ((CommentPresenter) presenter).postComment(videoId, text.toString());
                commentEditView.animateClose();
                DensityUtils.showToast(getActivity(), "您的评论已提交！");
            }

        }
    };

    @Override
    public void onLoadMore() {
        // The helper is marked as loading before the request; finishLoad in showComments or
        // showError ends that state.
        loadMoreHelper.markLoading();
        ((CommentPresenter) presenter).loadComments(page, videoId);
    }

    @Override
    public void showError(int code, String message, Throwable error) {
        // The page is not advanced on error, so the next load asks for the same page again.
        loadMoreHelper.finishLoad();
    }

    @Override
    public void showNewComment(BeautyComment comment) {
        if (comment != null) {
            // Hides the empty placeholder and shows the write button as soon as the first comment
            // appears.
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                fab.setVisibility(View.VISIBLE);
            }
        }
        Logger.info(JSON.toJSONString(comment));
        // addComment puts the comment at the top of the list and redraws everything.
        adapter.addComment(comment);
    }

    @Override
    public void showComments(List<BeautyComment> comments) {
        loadMoreHelper.finishLoad();
        // Page 1 means a first load or a switch of video, so any old comments are dropped first.
        if (page == 1) {
            adapter.clear();
        }
        if (comments != null && !comments.isEmpty()) {

            // Only a non-empty page advances the counter; for example, after page 1 returns items,
            // the next load asks for page 2.
            page++;
            loadMoreHelper.setLoadEnd(false);

            adapter.addAll(comments);
        } else {
            loadMoreHelper.setLoadEnd(true);
            // An empty page ends paging, and the footer is kept only when earlier pages left
            // comments in the list.
            adapter.setHasFooter(adapter.getData().size() > 0);
        }

        // Visibility is decided from all the adapter data, not just the page just received.
        boolean shouldShowEmpty = adapter.getData().size() == 0;
        fab.setVisibility(shouldShowEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(shouldShowEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayVideo(BeautyVideo beautyVideo, BeautyAlbum.Album album, String... extras) {

    }

    public void onRefresh() {
        // Refreshing reuses the load-more path, so it fetches the current page rather than
        // restarting at page 1.
        onLoadMore();
    }

    public boolean isCommentEditorShowing() {
        return commentEditView != null && commentEditView.isWindowShown();
    }

    public boolean dismissCommentEditor() {
        // Returns true only when an open editor was asked to close, and false when none was
        // showing.
        if (isCommentEditorShowing()) {
            commentEditView.animateClose();
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread because the handler reloads data that ends up changing views and the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(BeautyVideo video) {
        if (video != null) {
            // Resetting page to 1 makes the coming showComments clear the previous video's
            // comments.
            page = 1;
            videoId = video.id;
            onLoadMore();
        }
    }
}
