/*
 * Handles taps on the header avatar by calling back into BeautyNavigation with whether a non-empty
 * auth token exists, which it treats as the logged-in state.
 */
package com.dorletor.beautyidea.ui.index.view;

import android.text.TextUtils;
import android.view.View;

import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.beauty.account.AccountManager;

final class AvatarClickListener implements View.OnClickListener {

    private final BeautyNavigation navigation;

    private AvatarClickListener(BeautyNavigation navigation) {
        this.navigation = navigation;
    }

    public static View.OnClickListener create(BeautyNavigation navigation) {
        return new AvatarClickListener(navigation);
    }

    @Override
    public void onClick(View v) {
        // Taps for which ClickUtils.isFastClick() returns true are ignored and open nothing.
        if (!ClickUtils.isFastClick()) {
            // A null or empty token counts as logged out, so the sign-in screen opens instead of
            // the profile.
            navigation.avatarClick(!TextUtils.isEmpty(AccountManager.peekAuthToken("Full access")));
        }
    }
}
