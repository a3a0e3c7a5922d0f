/*
 * Header bar for the index screen, holding a tab view, the user avatar and a search button. The
 * constructor inflates the header layout and wires the avatar to AvatarClickListener, which calls
 * back into avatarClick with the login state. It also attaches SearchClickListener to the search
 * button, which starts hidden. loadAvatar shows the stored avatar URL when the user is logged in
 * and the launcher icon otherwise. It runs once at construction and is public so it can be run
 * again.
 */
package com.dorletor.beautyidea.ui.index.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.widget.TabView;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.ui.sign.SignActivity;
import com.orhanobut.tracklytics.Attribute;
import com.orhanobut.tracklytics.TrackEvent;

public class BeautyNavigation extends RelativeLayout {

    private TabView tabView;
    private ImageView avatarView;
    private ImageView searchView;

    public BeautyNavigation(Context context) {
        this(context, null);
    }

    public BeautyNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.header_index, this);
        tabView = (TabView) findViewById(R.id.tabview);
        avatarView = (ImageView) findViewById(R.id.img_user_avatar);
        searchView = (ImageView) findViewById(R.id.img_search);

        avatarView.setOnClickListener(AvatarClickListener.create(this));
        // The search button is hidden but still gets its listener, so making it visible is enough
        // to enable it.
        searchView.setVisibility(GONE);
        searchView.setOnClickListener(SearchClickListener.getInstance());

        // Nothing here watches login changes, so loadAvatar has to be called again to reflect a
        // later sign-in or sign-out.
        loadAvatar(AccountManager.isLoggedIn());
    }

    public TabView getTabView() {
        return tabView;
    }

    /**
     * Uses the launcher icon when logged out or when the account has no AVATAR value, so a
     * logged-in user with an empty URL still sees the icon.
     */
    public void loadAvatar(boolean isLogin) {
        final String avatarUrl = AccountManager.getUserData("AVATAR");
        if (isLogin && !TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadUrl(avatarUrl, avatarView);
        } else {
            ImageLoader.loadResource(R.mipmap.ic_launcher, avatarView);
        }
    }

    @TrackEvent("首页头像")
    @Keep
    public void avatarClick(@Attribute("登录状态") boolean isLogin) {
        if (isLogin) {
            Intent intent = new Intent(avatarView.getContext(), ProfileActivity.class);
            // The avatar becomes a shared element named profile_avater so the profile screen can
            // animate it in. The cast requires the view's context to be an Activity.
            ActivityOptionsCompat compat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(((Activity) avatarView.getContext()),
                            avatarView, "profile_avater");
            avatarView.getContext().startActivity(intent, compat.toBundle());
        } else {
            Intent intent = new Intent(avatarView.getContext(), SignActivity.class);
            avatarView.getContext().startActivity(intent);
        }
    }
}
