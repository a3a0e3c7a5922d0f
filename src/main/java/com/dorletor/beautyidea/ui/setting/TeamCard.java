/*
 * Card view that shows one BeautyTeamInfo.TeamInfo. The constructors inflate
 * R.layout.view_team_card into this LinearLayout and keep references to its child views, and
 * setData fills those views. The avatar view and the bgColor view are passed together to a
 * palette-tint loader, the nickname is always set, and the weibo, WeChat, email and intro lines
 * are shown only when their value is non-empty.
 */
package com.dorletor.beautyidea.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyTeamInfo;
import com.dorletor.beautyidea.util.ImageUrlHelper;
import com.dorletor.beautyidea.widget.CircleImageView;

public class TeamCard extends LinearLayout implements DataBinder<BeautyTeamInfo.TeamInfo> {

    private CircleImageView avatar;
    private ImageView bgColor;
    private TextView nickName;
    private TextView weibo;
    private TextView wechat;
    private TextView email;
    private TextView intro;

    public TeamCard(Context context) {
        this(context, null);
    }

    public TeamCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The layout must be inflated before the findViewById calls,
     * because those calls search the children that inflation attached to this view.
     */
    public TeamCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_team_card, this);
        avatar = (CircleImageView) findViewById(R.id.img_user_avatar);
        bgColor = (ImageView) findViewById(R.id.img_bg_color);
        nickName = (TextView) findViewById(R.id.txt_user_nick);
        weibo = (TextView) findViewById(R.id.txt_weibo);
        wechat = (TextView) findViewById(R.id.txt_wechat);
        email = (TextView) findViewById(R.id.txt_email);
        intro = (TextView) findViewById(R.id.txt_intro);
    }

    @Override
    public void setData(BeautyTeamInfo.TeamInfo data) {
        // A null item changes nothing, so the card keeps whatever it showed before.
        if (data != null) {
            try {
                if (TextUtils.isEmpty(data.avatar)) {
                    avatar.setImageResource(R.mipmap.ic_launcher);
                } else {
                    // bgColor is handed to the loader together with the avatar view.
                    ImageLoader.loadWithPaletteTint(ImageUrlHelper.resizeImageUrl(data.avatar), avatar, bgColor);
                }
                nickName.setText(data.nickName);

                if (TextUtils.isEmpty(data.weibo)) {
                    weibo.setVisibility(GONE);
                } else {
                    // VISIBLE is set explicitly so that a card bound again does not keep a GONE
                    // state from earlier data. For example, a weibo value of abc shows as the
                    // fixed label followed by abc.
                    weibo.setVisibility(VISIBLE);
                    weibo.setText("微博：" + data.weibo);
                }

                if (TextUtils.isEmpty(data.weChatId)) {
                    wechat.setVisibility(GONE);
                } else {
                    wechat.setVisibility(VISIBLE);
                    wechat.setText("微信：" + data.weChatId);
                }

                if (TextUtils.isEmpty(data.email)) {
                    email.setVisibility(GONE);
                } else {
                    email.setVisibility(VISIBLE);
                    email.setText("邮箱：" + data.email);
                }

                if (TextUtils.isEmpty(data.intro)) {
                    intro.setVisibility(GONE);
                } else {
                    intro.setVisibility(VISIBLE);
                    intro.setText(data.intro);
                }
            } catch (Exception e) {
                // Any exception is printed, and the fields after the step that failed keep their
                // earlier values.
                e.printStackTrace();
            }


        }
    }
}
