/*
 * Lists videos under an optional header, each as a small card with a cover and title, and marks
 * the one currently playing. findPositionById turns a video id into an adapter position, stores it
 * in playingPosition and redraws all rows. bindItem then shows a playing label on that row instead
 * of its title. getVideo removes the header offset so adapter positions map back to data indexes.
 * The footer is a thin spacer view.
 */
package com.dorletor.beautyidea.ui.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.util.ImageUrlHelper;

public class VideoAdapter extends HeaderFooterAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DataViewHolder) holder, position);
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }


    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    protected ClickableAdapter.DataViewHolder createContentHolder(ViewGroup parent, int contentType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_beauty_video_small, null);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getContentType(int position) {
        return TYPE_CONTENT;
    }

    public BeautyVideo getVideo(int position) {
        return (BeautyVideo) super.getItem(getHasHeader() ? position - 1 : position);
    }

    @Override
    public void bindItem(DataViewHolder holder, int position) {
        // Any exception while binding, such as an out-of-range index from getVideo, is caught and
        // printed, and the row keeps its previous views.
        try {
            if (holder instanceof VideoViewHolder) {
                BeautyVideo beautyVideo = getVideo(position);
                // The playing row shows the playing label. Any other row shows its title, falling
                // back to the app name when the title is empty.
                String title = (playingPosition == position) ? "正在播放..." : (TextUtils.isEmpty(beautyVideo.title) ? context.getResources().getString(R.string.app_name) : beautyVideo.title);
                ((VideoViewHolder) holder).title.setText(title);
                ImageLoader.loadUrlWithPlaceholder(ImageUrlHelper.resizeImageUrl(beautyVideo.icon), ((VideoViewHolder) holder).cover, R.mipmap.ic_loading);
                holder.bind(getVideo(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playingPosition holds 0 until findPositionById sets it, so until then the row at position 0
     * is labelled as playing.
     */
    private int playingPosition;

    /**
     * If no id matches, playingPosition keeps its previous value, and that value is still returned
     * after the redraw.
     */
    public int findPositionById(String objectId) {
        for (int i = 0; i < data.size(); i++) {
            if (((BeautyVideo) data.get(i)).id.equals(objectId)) {
                // The header sits before the videos, so with one the video's adapter position is
                // one past its data index, the offset that getVideo takes off again.
                if (getHasHeader())
                    playingPosition = i + 1;
                else playingPosition = i;

                break;
            }
        }
        // Every row is redrawn so the previously playing row gets its title back as well.
        notifyDataSetChanged();
        return playingPosition;
    }


    class VideoViewHolder extends ClickableAdapter<DataViewHolder, BeautyVideo>.DataViewHolder<BeautyVideo> {

        private ImageView cover;
        private TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.img_cover);
            title = (TextView) itemView.findViewById(R.id.txt_video_title);

        }
    }

    @Override
    public View createFooterView() {
        View view = new View(context);
        // 0.5 dp wide and as tall as the list, converted to pixels for the screen density.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DensityUtils.dpToPx(context,0.5f), RecyclerView.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return view;
    }

}
