/*
 * Comment row view, inflated from view_comment, that shows the commenter's avatar, nickname,
 * comment text and creation date. The four child views are found once in the three-argument
 * constructor, which the other two constructors chain to. setData then fills them from a
 * BeautyComment.
 */
package com.dorletor.beautyidea.ui.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.util.DateTextUtils;
import com.dorletor.app.android.util.DateUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.util.ImageUrlHelper;

import java.util.Date;

public class BeautyCommentItem extends RelativeLayout implements DataBinder<BeautyComment> {
    private ImageView avatarView;
    private TextView nickView;
    private TextView contentView;
    private TextView dateView;

    public BeautyCommentItem(Context context) {
        this(context, null);
    }

    public BeautyCommentItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyCommentItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_comment, this);
        avatarView = (ImageView) findViewById(R.id.img_user_avatar);
        nickView = (TextView) findViewById(R.id.txt_user_nick);
        contentView = (TextView) findViewById(R.id.txt_comment_content);
        dateView = (TextView) findViewById(R.id.txt_comment_date);
    }

    @Override
    public void setData(BeautyComment data) {
        // A null comment leaves every field as it was.
        if (null == data)
            return;
        // If any step throws, the fields after it keep their earlier values.
        try{
            // With no avatar URL the launcher icon is shown; otherwise the URL is resized before
            // loading.
            if (TextUtils.isEmpty(data.icon)) {
                avatarView.setImageResource(R.mipmap.ic_launcher);
            } else {
                ImageLoader.loadUrl(ImageUrlHelper.resizeImageUrl(data.icon), avatarView);
            }
            if (TextUtils.isEmpty(data.nickName)) {
                // An empty nickname is written as a single space, which still overwrites any
                // earlier nickname.
                nickView.setText(" ");
            } else {
                nickView.setText(data.nickName);
            }
            contentView.setText(data.publishContent);

            Log.d("BeautyCommentItem","data.createTime:"+data.createTime);
            // createTime is parsed to a Date, and DateTextUtils writes its display text into
            // dateView.
            Date createdAt = DateUtils.toDate(data.createTime);
            DateTextUtils.setDateText(getContext(),createdAt, dateView);
        }catch (Exception e){

        }
    }
}
