/*
 * Binds a RecyclerView of BeautyCommentHistory items on top of HeaderFooterAdapter, with each item
 * shown in an ItemCommentView and a BeautyFooter as the footer view. Every content position
 * reports view type 0, and all binding is routed through bindItem, which fills only rows of that
 * type.
 */
package com.dorletor.beautyidea.ui.profile.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.ui.comment.ItemCommentView;
import com.dorletor.beautyidea.ui.common.BeautyFooter;

public class CommentAdapter extends HeaderFooterAdapter {


    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected ClickableAdapter.DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(new ItemCommentView(context));
    }

    @Override
    public void bindItem(ClickableAdapter.DataViewHolder holder, int position) {
        // Type 0 is what getContentType returns for every content row; positions of any other view
        // type are left as they were created.
        if (getItemViewType(position) == 0) {
            ((ItemCommentView) holder.getItemView()).setData((BeautyCommentHistory) getItem(position));
        }
    }

    class CommentViewHolder extends ClickableAdapter.DataViewHolder {

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public int[] getChildIds() {
            return new int[]{R.id.videoinfo_container};
        }
    }

    /**
     * All binding goes through bindItem, so every holder handed here must be a
     * ClickableAdapter.DataViewHolder or the cast throws.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClickableAdapter.DataViewHolder) holder, position);
    }

    @Override
    public View createFooterView() {
        return new BeautyFooter(context);
    }

    @Override
    protected int getContentType(int position) {
        return 0;
    }
}
