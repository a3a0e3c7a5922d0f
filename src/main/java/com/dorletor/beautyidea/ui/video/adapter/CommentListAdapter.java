/*
 * Shows comments in a header/footer list where every content row is a comment item and the footer
 * is the shared app footer. New comments are inserted at index 0 and the whole list is redrawn, so
 * the newest always appears first.
 */
package com.dorletor.beautyidea.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.ui.comment.BeautyCommentItem;
import com.dorletor.beautyidea.ui.common.BeautyFooter;

public class CommentListAdapter extends HeaderFooterAdapter {
    public static final int VIEW_TYPE_COMMENT = 10003;

    public CommentListAdapter(Context context) {
        super(context);
        // Stable ids let the list keep item identity across the full-data refreshes that
        // addComment triggers.
        setHasStableIds(true);
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        BeautyCommentItem commentItem = new BeautyCommentItem(context);
        return new EmptyViewHolder(commentItem);
    }

    public void addComment(BeautyComment comment){
        data.add(0, comment);
        notifyDataSetChanged();
    }

    // Generic additions also go to the top of the list
    @Override
    public void add(Object item) {
        // The cast throws ClassCastException for anything that is not a BeautyComment.
        addComment((BeautyComment) item);
    }

    @Override
    public void bindItem(DataViewHolder holder, int position) {
        super.bindItem(holder, position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_COMMENT) {
            BeautyCommentItem commentItem = (BeautyCommentItem) holder.getItemView();
            BeautyComment comment = (BeautyComment) getItem(position);
            commentItem.setData(comment);
        }

    }

    @Override
    public View createFooterView() {
        return new BeautyFooter(context);
    }

    @Override
    protected int getContentType(int position) {
        // Every content position maps to the comment type, which bindItem checks before casting
        // the item view.
        return VIEW_TYPE_COMMENT;
    }
}
