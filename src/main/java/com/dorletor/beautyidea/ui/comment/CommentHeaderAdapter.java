/*
 * Supplies sticky section headers for the comment list by asking CommentListAdapter for each row's
 * view type. Header identity and header visibility both depend only on whether a row is
 * VIEW_TYPE_COMMENT. A run of comment rows therefore shares one visible header, and every other
 * row gets a hidden one. The adapter must be the same one whose rows the sticky header decorates.
 */
package com.dorletor.beautyidea.ui.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.stickyheader.StickyHeaderAdapter;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.ui.video.adapter.CommentListAdapter;

import java.util.List;

/**
 * @description: 评论列表吸顶头部Adapter
 */
public class CommentHeaderAdapter implements StickyHeaderAdapter {
    /**
     * Taken once from the comment adapter's getData when this adapter is built.
     */
    private List<BeautyComment> comments;
    /**
     * Gives each row's view type, which decides both the header id and the header's visibility.
     */
    private CommentListAdapter commentAdapter;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must come from createHeaderViewHolder, because it is cast to HeaderViewHolder
        // here.
        bindHeader((HeaderViewHolder) holder, position);
    }

    public CommentHeaderAdapter(CommentListAdapter adapter) {
        this.commentAdapter = adapter;
        this.comments = adapter.getData();
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the sticky-header code places the view itself
        // rather than the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sticky_header_normal, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Rows of view type VIEW_TYPE_COMMENT show the header; all other rows hide it.
     */
    public void bindHeader(HeaderViewHolder headerViewHolder, int position) {
        if (commentAdapter.getItemViewType(position) == CommentListAdapter.VIEW_TYPE_COMMENT) {
            headerViewHolder.headerView.setVisibility(View.VISIBLE);

        } else {
            headerViewHolder.headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Rows of type VIEW_TYPE_COMMENT share id 100 and every other row shares -100, so the sticky
     * header only changes where that type starts or ends.
     */
    @Override
    public long getHeaderId(int position) {
        if (commentAdapter.getItemViewType(position) == CommentListAdapter.VIEW_TYPE_COMMENT) {
            return 100L;
        }
        return -100L;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header view is the item view itself, so bindHeader's visibility change shows or
            // hides the whole header.
            this.headerView = itemView;
        }

        public View getHeaderView() {
            return this.headerView;
        }
    }
}
