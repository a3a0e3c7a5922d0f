/*
 * Shows notices from a database cursor and marks each as read while it is bound. newView inflates
 * item_notice and creates the NoticeDataHelper that bindView writes through. bindView fills title,
 * message and time from Notice.fromCursor, and updateAdapter requeries the current cursor and
 * redraws. The adapter starts with no cursor, so one must be supplied before rows show and before
 * updateAdapter is called.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.a.NoticeDataHelper;
import com.dorletor.beautyidea.model.Notice;
import com.dorletor.common.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class NoticeAdapter extends CursorAdapter {

    private LayoutInflater mInflater;

    private Context mContext;

    private NoticeDataHelper dataHelper;

    private DisplayImageOptions options;

    public NoticeAdapter(Context context) {
        super(context, null);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        options = AppUtils.getImageOptions(mContext);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // bindView needs this helper, and CursorAdapter calls newView before the first bindView;
        // each new row view replaces the helper with a fresh one.
        dataHelper = new NoticeDataHelper(mContext);
        return mInflater.inflate(R.layout.item_notice, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = getHolder(mContext,view);
        Notice notice = Notice.fromCursor(cursor);
        // Binding an unread row writes statu = 1 for its time key, so every notice with the same
        // time is marked at once; a row already read is not written again, as each write notifies
        // the loader, which binds the rows again.
        if (notice.getStatu() != 1) {
            dataHelper.update("statu", "1", "time = ?", new String[]{notice.getTime()});
        }
        holder.notice_message.setText(notice.getMessage());
        holder.notice_time.setText(notice.getTime());
        holder.notice_title.setText(notice.getTitle());

    }

    private ViewHolder getHolder(Context context,View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(context,view);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    public Notice getItem(int position) {
        // Moves the shared cursor to the position and leaves it there; the Notice is read from
        // that row.
        mCursor.moveToPosition(position);
        return Notice.fromCursor(mCursor);
    }


    /**
     * Re-runs the cursor's query in place and notifies the list, so rows changed in the database
     * show up.
     */
    public void updateAdapter() {
        mCursor.requery();
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        public TextView notice_time;

        public TextView notice_message;

        public TextView notice_title;

        public ViewHolder(Context context, View view) {
            notice_time = (TextView) view.findViewById(R.id.notice_time);
            notice_title = (TextView) view.findViewById(R.id.notice_title);
            notice_message = (TextView) view.findViewById(R.id.notice_message);
            // The title gets the bold face and time and message the light face, set once when the
            // holder is made.
            Typeface noticeTypeface = AppUtils.getBoldTypeface(context);
            notice_title.setTypeface(noticeTypeface);
            Typeface lightTypeface = AppUtils.getLightTypeface(context);
            notice_time.setTypeface(lightTypeface);
            notice_message.setTypeface(AppUtils.getLightTypeface(context));
        }
    }
}
