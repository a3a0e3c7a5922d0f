/*
 * One entry of a user's comment history. It shows the commenter's avatar, nickname, comment text
 * and date, plus the title and cover of the video the comment was posted on. initViews, run from
 * the constructor chain, looks up every child view once, and setData fills them from a
 * BeautyCommentHistory. When the history entry has no video, a fixed deleted-content label takes
 * the title's place.
 */
package com.dorletor.beautyidea.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.util.DateTextUtils;
import com.dorletor.app.android.util.DateUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.util.ImageUrlHelper;
import com.dorletor.beautyidea.widget.CircleImageView;

import java.util.Date;

/**
 * @description: 评论历史条目
 */
public class ItemCommentView extends RelativeLayout implements DataBinder<BeautyCommentHistory> {

    private CircleImageView avatarView;
    private ImageView videoCoverView;
    private TextView nickView;
    private TextView contentView;
    private TextView dateView;
    private TextView videoNameView;

    public ItemCommentView(Context context) {
        this(context, null);
    }

    public ItemCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.item_profile_comment_view, this);
        avatarView = (CircleImageView) findViewById(R.id.img_user_avatar);
        nickView = (TextView) findViewById(R.id.txt_user_nick);
        contentView = (TextView) findViewById(R.id.txt_comment_content);
        dateView = (TextView) findViewById(R.id.txt_comment_date);
        videoCoverView = (ImageView) findViewById(R.id.img_player_video_cover);
        videoNameView = (TextView) findViewById(R.id.txt_comment_video_name);
    }

    @Override
    public void setData(BeautyCommentHistory data) {
        // A null entry leaves every field as it was.
        if (null == data)
            return;
        // If a step throws, the fields after it keep their earlier values.
        try {
            // 加载评论图像，昵称，评阅内容，创建时间
            ImageLoader.loadUrl(ImageUrlHelper.resizeImageUrl(data.txIcon), avatarView);
            nickView.setText(data.nickName);
            contentView.setText(data.publishContent);
            // createTime is parsed to a Date, and DateTextUtils writes its display text into
            // dateView.
            Date createdAt = DateUtils.toDate(data.createTime);
            DateTextUtils.setDateText(getContext(),createdAt, dateView);

            BeautyVideo video = data.basVideos;
            // 视频已被删除
            if (null == video) {
                // With no video only the title text changes; the cover view keeps whatever image
                // it had before.
                videoNameView.setText("该内容已被删除");
            } else {
                videoNameView.setText(video.title);
                // The loading image shows while the cover downloads, and the error image shows if
                // the download fails.
                ImageLoader.loadUrlWithPlaceholderAndError(ImageUrlHelper.resizeImageUrl(video.icon), videoCoverView,
                        R.mipmap.ic_loading, R.mipmap.ic_loading_error);
            }

        }catch (Exception e){

        }
    }
}
