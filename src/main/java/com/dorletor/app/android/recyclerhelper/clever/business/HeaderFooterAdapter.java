/*
 * Adds an optional header row at position 0 and an optional footer row at the last position around
 * the data list. getItemViewType assigns those two slots their own types and asks the subclass for
 * every other position, and createHolder gives header, footer and empty types built-in holders
 * while content types go to the subclass. Changing either flag refreshes the whole list.
 */
package com.dorletor.app.android.recyclerhelper.clever.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.util.DensityUtils;

public abstract class HeaderFooterAdapter<VH extends ClickableAdapter.DataViewHolder, DataType> extends ClickableAdapter {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Reaches createHolder only if getContentType returns it; getItemViewType itself never does.
     */
    public static final int TYPE_EMPTY = 168;

    private boolean hasHeader;
    private boolean hasFooter;

    public HeaderFooterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast to VH; bindItem does nothing by default, so subclasses override it to
        // fill their rows.
        bindItem((VH) holder, position);
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return (VH) new PlaceholderViewHolder(createHeaderView());
        } else if (viewType == TYPE_FOOTER) {
            return (VH) new PlaceholderViewHolder(createFooterView());
        } else if(viewType == TYPE_EMPTY) {
            return (VH) new EmptyViewHolder(createEmptyView());
        } else {
            return createContentHolder(parent, viewType);
        }
    }

    public void bindItem(VH holder, int position) {
    }

    /**
     * Receives the adapter position unchanged, so with a header the data index is position - 1.
     */
    protected abstract int getContentType(int position);

    protected abstract VH createContentHolder(ViewGroup parent, int viewType);

    public boolean getHasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }

    public boolean getHasFooter() {
        return hasFooter;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and 3 items the count is 5: position 0 is the header, 4 is the
        // footer and 1 to 3 go to getContentType. With both flags and no data, 0 is the header and
        // 1 is the footer.
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        } else if (hasFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return getContentType(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = data.size();
        if (hasHeader) {
            count++;
        }
        if (hasFooter) {
            count++;
        }
        return count;
    }

    public View createHeaderView() {
        return new EmptyHeader(context);
    }

    public View createFooterView() {
        return new View(context);
    }

    public View createEmptyView() {
        final TextView textView = new TextView(context);
        // Full width and 80 dp tall, converted to pixels for the device density.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 80.0F)));
        textView.setGravity(Gravity.CENTER);
        textView.setText("business");
        return textView;
    }

}
