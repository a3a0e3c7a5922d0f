/*
 * Loads the user's avatar and profile background into an ImageView from the values stored under
 * AVATAR and BACKGROUND in AccountManager user data. Each method reads its key, resizes the URL
 * through ImageUrlHelper and hands it to ImageLoader, or sets a fixed mipmap when the value is
 * null or empty. The two loading variants differ only in calling loadBitmap with
 * R.mipmap.ic_loading.
 */
package com.dorletor.beautyidea.ui.profile;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.util.ImageUrlHelper;

public class ProfileImageLoader {

    public static void setAvatar(ImageView view) {
        String value = AccountManager.getUserData("AVATAR");
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing key also
        // falls back to the launcher icon.
        if (!TextUtils.isEmpty(value)) {
            ImageLoader.loadUrl(ImageUrlHelper.resizeImageUrl(value), view);
        } else {
            view.setImageResource(R.mipmap.ic_launcher);
        }
    }

    public static void setBackground(ImageView view) {
        String value = AccountManager.getUserData("BACKGROUND");
        if (!TextUtils.isEmpty(value)) {
            // The default background is passed as the placeholder argument, so it is the same
            // image used when no URL is stored.
            ImageLoader.loadUrlWithPlaceholder(ImageUrlHelper.resizeImageUrl(value), view, R.mipmap.ic_profile_default);
        } else {
            view.setImageResource(R.mipmap.ic_profile_default);
        }
    }

    public static void setAvatarWithLoading(ImageView view) {
        String value = AccountManager.getUserData("AVATAR");
        if (!TextUtils.isEmpty(value)) {
            ImageLoader.loadBitmap(ImageUrlHelper.resizeImageUrl(value), view, R.mipmap.ic_loading);
        } else {
            view.setImageResource(R.mipmap.ic_launcher);
        }
    }

    public static void setBackgroundWithLoading(ImageView view) {
        String value = AccountManager.getUserData("BACKGROUND");
        if (!TextUtils.isEmpty(value)) {
            ImageLoader.loadBitmap(ImageUrlHelper.resizeImageUrl(value), view, R.mipmap.ic_loading);
        } else {
            view.setImageResource(R.mipmap.ic_profile_default);
        }
    }
}
