/*
 * Handles taps on a VideoInfoCard's favorite icon. Once AccountManager.login(context) returns
 * true, it shows the icon for the opposite of the card's favorited flag, then reports the view,
 * the video id and the unchanged pre-tap flag to the detail adapter's listener.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.R;

final class FavoriteClickListener implements View.OnClickListener {

    private final Context context;
    private final VideoInfoCard card;

    private FavoriteClickListener(VideoInfoCard card, Context context) {
        this.card = card;
        this.context = context;
    }

    public static View.OnClickListener create(VideoInfoCard card, Context context) {
        return new FavoriteClickListener(card, context);
    }

    @Override
    public void onClick(View v) {
        Log.d("@@@", "收藏按钮被点击,当前收藏状态:" + card.favorited);
        if (AccountManager.login(context)) {
            // Shows the look after the tap: a card that is currently favorited gets the plain
            // icon, and any other card gets the selected one.
            card.favView.setImageResource(card.favorited ? R.mipmap.ic_float_favourite : R.mipmap.ic_float_favourite_sel);
            if (card.detailAdapter != null) {
                // Without an adapter only the icon changes and nobody is told.
                card.detailAdapter.getListener().onActionClick(v, card.video.id, card.favorited);
            }
        }
    }
}
