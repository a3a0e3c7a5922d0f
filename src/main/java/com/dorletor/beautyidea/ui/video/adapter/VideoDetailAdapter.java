/*
 * Builds a video detail list from up to three content rows: the video info card at position 0, the
 * album row at position 1 once the album is marked loaded, and then the related-videos row. Each
 * setter stores its data and refreshes the row it belongs to. getContentType and getItemCount
 * derive the layout from the same state: the count grows by one for each of video, albumLoaded and
 * relatedVideos that is set. bindItem pushes the stored fields into the view for each row type,
 * and the info card also receives the adapter itself.
 */
package com.dorletor.beautyidea.ui.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.album.view.AlbumSubsView;
import com.dorletor.beautyidea.ui.common.BeautyFooter;
import com.dorletor.beautyidea.ui.video.view.RelationVideoView;
import com.dorletor.beautyidea.ui.video.view.VideoInfoCard;

import java.util.List;

public class VideoDetailAdapter extends HeaderFooterAdapter {

    public static final int TYPE_ALBUM = 10000;
    public static final int TYPE_VIDEO_INFO = 10001;
    public static final int TYPE_RELATED = 10002;


    private List<BeautyVideo> relatedVideos;
    private List<BeautyVideo> albumSubs;
    private BeautyAlbum.Album album;
    private BeautyVideo video;
    private BeautyFavorite favorite;
    private Listener listener;
    /**
     * Decides whether row 1 is the album row, and so where the related row sits.
     */
    private boolean albumLoaded;

    public VideoDetailAdapter(Context context) {
        super(context);
    }

    public void setAlbum(BeautyAlbum.Album album) {
        this.album = album;
        albumLoaded = true;

        // Row 1 is the album row once albumLoaded is true.
        notifyItemChanged(1);
    }

    public void setFavorite(BeautyFavorite favorite) {
        this.favorite = favorite;
        // The favorite state is drawn inside the info card at row 0.
        notifyItemChanged(0);
    }
    public BeautyFavorite getFavorite(){
        return  favorite;
    }

    public void setAlbumSubs(List<BeautyVideo> albumSubs) {
        this.albumSubs = albumSubs;
        // A null or empty list is still stored, but no row is refreshed.
        if (albumSubs != null && albumSubs.size() > 0) {
            notifyItemChanged(1);
        }
    }


    public void setRelatedVideos(List<BeautyVideo> relatedVideos) {
        this.relatedVideos = relatedVideos;

        // The related row is at index 1 without an album and at index 2 with one; for example,
        // albumLoaded true gives position 2.
        int position = 1;
        if (albumLoaded) {
            position++;
        }
        notifyItemChanged(position);

    }

    public void setAlbumLoaded(boolean albumLoaded) {
        this.albumLoaded = albumLoaded;
        // Changing the flag adds or removes a row and moves the related row, so the whole list is
        // refreshed instead of a single item.
        notifyDataSetChanged();
    }

    public void setVideo(BeautyVideo video) {
        this.video = video;
        notifyItemChanged(0);
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO_INFO) {
            VideoInfoCard cardView = new VideoInfoCard(context);
            return new EmptyViewHolder(cardView);
        }
        if (viewType == TYPE_ALBUM) {
            AlbumSubsView subsView = new AlbumSubsView(context);
            return new EmptyViewHolder(subsView);
        }
        // Any other view type falls through to the related-videos row, which spans the full width
        // and sizes itself to its content.
        RelationVideoView relationVideoView = new RelationVideoView(context);
        relationVideoView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EmptyViewHolder(relationVideoView);
    }

    @Override
    public View createFooterView() {
        return new BeautyFooter(context);
    }

    @Override
    public void bindItem(DataViewHolder holder, int position) {
        super.bindItem(holder, position);
        int itemViewType = getItemViewType(position);
        Logger.info("viewType:"+itemViewType);
        if (itemViewType == TYPE_VIDEO_INFO) {
            VideoInfoCard infoCard = (VideoInfoCard) holder.getItemView();
            infoCard.setBeautyFavorite(favorite);
            infoCard.setData(video);
            infoCard.setDetailAdapter(this);
        } else if (itemViewType == TYPE_ALBUM) {
            AlbumSubsView subsView = (AlbumSubsView) holder.getItemView();
            subsView.setBeautyAlbum(album);
            subsView.setData(albumSubs);
        } else if (itemViewType == TYPE_RELATED) {
            RelationVideoView relationVideoView = (RelationVideoView) holder.getItemView();
            relationVideoView.setData(relatedVideos);
        }
    }

    @Override
    protected int getContentType(int position) {
        if (position == 0) {
            return TYPE_VIDEO_INFO;
        }

        // Without a loaded album, position 1 becomes the related row.
        if (albumLoaded && position == 1) {
            return TYPE_ALBUM;
        }

        return TYPE_RELATED;
    }

    @Override
    public int getItemCount() {
        // Starts from the base count and adds one row for each piece of state that is present; for
        // example, video and related videos set with no album gives the base count plus 2.
        int count = super.getItemCount();
        if (video != null) {
            count++;
        }

        if (albumLoaded) {
            count++;
        }

        if (relatedVideos != null) {
            count++;
        }
        return count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onVideoClick(BeautyVideo video);

        void onActionClick(View v,String videoId,boolean checked);
    }
}
