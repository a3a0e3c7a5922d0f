/*
 * One list tab of the profile pager, showing either favourite videos or comment history, depending
 * on the type passed to newInstance. initView picks the adapter and click listener from that type,
 * and loadData asks the ProfilePresenter for the current page. The presenter answers through
 * showVideos, showCommentHistory or showError, and each of these stops the refresh indicator. The
 * page field is shared by refreshes and load-more requests, and it moves forward only on non-empty
 * results.
 */
package com.dorletor.beautyidea.ui.profile;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.fragment.DorletorPresenterFragment;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.recyclerhelper.refresh.RefreshHelper;
import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.profile.ProfilePresenter;
import com.dorletor.beautyidea.profile.ProfileView;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.common.favvideo.FavVideoAdapter;
import com.dorletor.beautyidea.ui.profile.comment.CommentAdapter;
import com.dorletor.beautyidea.util.Navigator;

import java.util.List;

public class ProfileFragment extends DorletorPresenterFragment implements RefreshHelper.OnRefreshListener, ProfileView {

    /**
     * Stored under "extra_type"; initView compares it with TYPE_FAVORITE, so any other value
     * selects the comment list.
     */
    public static int TYPE_FAVORITE = 1;
    public static int TYPE_COMMENT = 2;


    private RecyclerView recyclerView;
    private HeaderFooterAdapter adapter;
    private RefreshHelper refreshHelper;
    private int type;

    /**
     * Next page to request, counted from 1.
     */
    private int page = 1;

    ItemClickListener videoClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only rows of view type 0 are cast to BeautyVideo and opened; taps on rows of other
            // view types are ignored.
            if (adapter.getItemViewType(position) == 0) {
                BeautyVideo video = (BeautyVideo) adapter.getItem(position);
                Navigator.openVideo(getActivity(), video);
            }
        }

        @Override
        public void onItemChildClick(View view, int position) {

        }
    };

    ItemClickListener commentClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onItemChildClick(View view, int position) {
            switch (view.getId()) {
                // Only a tap on a comment's video info area opens its video; a null history or a
                // null video does nothing.
                case R.id.videoinfo_container:
                    BeautyCommentHistory history = (BeautyCommentHistory) adapter.getItem(position);
                    if (history != null) {
                        BeautyVideo video = history.basVideos;
                        if (video != null)
                            Navigator.openVideo(getActivity(), video);
                    }
                    break;
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return createProfilePresenter();
    }

    /**
     * The type travels in the arguments bundle, so it comes back with the fragment when the system
     * recreates it.
     */
    public static ProfileFragment newInstance(int type) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment, container, false);
    }

    @Override
    public void initView(View view) {
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite_ff));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Defaults to the favourite list when no type was given.
        type = getArguments().getInt("extra_type", TYPE_FAVORITE);
        if (type == TYPE_FAVORITE) {
            adapter = new FavVideoAdapter(getActivity(), false);
            adapter.setItemClickListener(videoClickListener);
        } else {
            adapter = new CommentAdapter(getActivity());
            adapter.setItemClickListener(commentClickListener);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshHelper = RefreshHelper.attach(recyclerView, this);
    }

    @Override
    public void loadData() {
        // Shows the refreshing state before the request is made; the result and error callbacks
        // stop it.
        refreshHelper.refresh();
        if (type == TYPE_FAVORITE) {
            ((ProfilePresenter) presenter).loadVideos(page);
        } else {
            ((ProfilePresenter) presenter).loadHistory(page);
        }
    }

    public ProfilePresenter createProfilePresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void showError(int errcode, String errMsg, Throwable e) {
        refreshHelper.stop();
    }

    @Override
    public void showVideos(List<BeautyVideo> videos) {
        refreshHelper.stop();
        // On an empty result the footer shows only if earlier rows exist, and page resets to 1
        // only when the list is empty. Example: page 1 returned rows so page is now 2; an empty
        // page 2 leaves page at 2 and shows the footer.
        if (videos == null || videos.isEmpty()) {
            refreshHelper.setEmpty(true);
            adapter.setHasFooter(adapter.getData().size() > 0);
            page = adapter.getData().size() == 0 ? 1 : page;
        } else {
            // A non-empty result advances page, and load more stays enabled only when isFullPage
            // reports a full batch.
            page++;
            setLoadMoreEnabled(isFullPage(videos));
            refreshHelper.setEmpty(false);
            adapter.addAll(videos);
        }
    }

    @Override
    public void showCommentHistory(List<BeautyCommentHistory> histories) {
        refreshHelper.stop();
        // Follows the same paging rules as showVideos, applied to comment history.
        if (histories == null || histories.isEmpty()) {
            refreshHelper.setEmpty(true);
            adapter.setHasFooter(adapter.getData().size() > 0);
            page = adapter.getData().size() == 0 ? 1 : page;
        } else {
            page++;
            setLoadMoreEnabled(isFullPage(histories));
            refreshHelper.setEmpty(false);
            adapter.addAll(histories);
        }
    }

    @Override
    public void shouldLoad() {
        // Delegates to loadData, which requests the current page, while the last page was full.
        if (loadMoreEnabled)
            loadData();
    }

    private boolean loadMoreEnabled = true;

    private void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** A page holds 20 rows (RequestBuilder.page); a shorter one is the last. */
    private boolean isFullPage(List<?> list) {
        return list.size() >= 20;
    }

}
