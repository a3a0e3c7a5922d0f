/*
 * Detail-page card that binds a BeautyVideo into a title, a stats line, an expandable description
 * or a placeholder, up to three tag chips and a favorite icon. Favorite state arrives separately
 * through setBeautyFavorite, which stores the record and sets the icon. FavoriteClickListener and
 * LinkClickListener read the card's package-private video, favorited, favView and detailAdapter
 * fields at tap time, so they see whatever was bound last.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.app.android.widget.ExpandableTextView;
import com.dorletor.app.android.widget.IOSButton;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.video.adapter.VideoDetailAdapter;

/**
 * 视频信息卡片
 */
public class VideoInfoCard extends LinearLayout implements DataBinder<BeautyVideo> {

    /**
     * Package-private so FavoriteClickListener can change the icon directly.
     */
    ImageView favView;

    private TextView titleView;
    private ExpandableTextView descView;
    private TextView emptyDescView;
    private TextView countView;

    private LinearLayout tagContainer;

    private String placeholderText;

    /**
     * Holds the last non-null video passed to setData; FavoriteClickListener reads its id.
     */
    BeautyVideo video;
    /**
     * True exactly when the stored favorite record is non-null, because it is set only through
     * setFav.
     */
    boolean favorited;
    private BeautyFavorite favorite;

    VideoDetailAdapter detailAdapter;

    public VideoInfoCard(Context context) {
        this(context, null);
    }

    public VideoInfoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.card_video_info, this);

        this.titleView = (TextView) findViewById(R.id.txt_video_title);
        this.descView = (ExpandableTextView) findViewById(R.id.expand_text_view);
        this.emptyDescView = (TextView) findViewById(R.id.txt_video_desc);
        this.countView = (TextView) findViewById(R.id.txt_video_count);

        tagContainer = (LinearLayout) findViewById(R.id.tag_container);

        favView = (ImageView) findViewById(R.id.img_video_fav);


        this.favView.setOnClickListener(FavoriteClickListener.create(this, context));

    }

    /**
     * A null record means not favorited; the record is kept so that getFavId can return its id.
     */
    public void setBeautyFavorite(BeautyFavorite data) {
        favorite = data;
        setFav(favorite != null);
    }

    /**
     * 设置当前收藏按钮的状态
     */
    private void setFav(boolean fav) {
        this.favorited = fav;
        this.favView.setImageResource(fav ? R.mipmap.ic_float_favourite_sel : R.mipmap.ic_float_favourite);
    }

    public String getFavId() {
        return favorite == null ? null : favorite.id;
    }

    @Override
    public void setData(BeautyVideo video) {
        // A null video leaves every view, and the stored video, as they were.
        if (video != null) {
            this.video = video;
            try {

                titleView.setText(video.title);
                // Joins the play, comment and favorite counts, with two tab characters between
                // each pair.
                countView.setText("播放：" + video.viewCount + "\t\t" +
                        "评论：" + video.commentCount + "\t\t" +
                        "收藏：" + video.favoriteCount);

                if (!TextUtils.isEmpty(video.des)) {
                    descView.setVisibility(VISIBLE);
                    descView.setText(video.des);
                    emptyDescView.setVisibility(GONE);
                } else {
                    descView.setVisibility(GONE);
                    emptyDescView.setVisibility(VISIBLE);
                    emptyDescView.setText(R.string.copy_editing);

                    // Asks AppUtils.setClickableLink to mark the phrase 请点击这里 in the placeholder
                    // as a link in the primary color that runs LinkClickListener.
                    AppUtils.setClickableLink("请点击这里", emptyDescView, R.color.colorPrimary, LinkClickListener.create(this));
                }


                if (TextUtils.isEmpty(video.tags)) {
                    tagContainer.setVisibility(GONE);
                } else {
                    tagContainer.setVisibility(VISIBLE);
                    // Split keeps empty middle entries, so "a,,b" yields a blank chip, while
                    // trailing empty entries are dropped.
                    String[] tags = video.tags.split(",");
                    setTags(tags);
                }

            } catch (Exception e) {
                // Any failure while binding is only logged, so views set before the failure stay
                // updated and the rest keep their old content.
                e.printStackTrace();
                Log.e(VideoInfoCard.class.getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * Rebuilds the tag row from scratch. The old chips are removed first, so rebinding a recycled
     * card doesn't stack tags, and only the first three entries are shown: "a,b,c,d" gives a, b
     * and c.
     */
    private void setTags(String[] tags) {
        int len = tags.length;
        tagContainer.removeAllViews();
        if (len > 3) len = 3;

        for (int i = 0; i < len; i++) {
            String tag = tags[i];
            // Inflated without a parent, so the layout params below are set explicitly.
            IOSButton mBtn = (IOSButton) View.inflate(getContext(), R.layout.common_tag, null);
            mBtn.setText(tag);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(getContext(), 28.0F));

            params.rightMargin = DensityUtils.dp2px(getContext(), 8.0F);
            int pl = DensityUtils.dp2px(getContext(), 5.0F);

            mBtn.setMinWidth(DensityUtils.dp2px(getContext(), 50.0F));
            mBtn.setPadding(pl, 0, pl, 0);
            mBtn.setLayoutParams(params);
            // Disabled so the chips are display-only and don't react to taps.
            mBtn.setEnabled(false);

            tagContainer.addView(mBtn);
        }
    }

    public void setDetailAdapter(VideoDetailAdapter detailAdapter) {
        this.detailAdapter = detailAdapter;
    }
}
