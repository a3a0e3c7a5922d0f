/*
 * Responds to the clickable phrase that VideoInfoCard puts in its placeholder description when a
 * video has none. A tap records an analytics event and opens a styled tip dialog on the hosting
 * activity.
 */
package com.dorletor.beautyidea.ui.video.view;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.link.ClickableLink;
import com.dorletor.app.android.widget.AppDialogs;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;

final class LinkClickListener implements ClickableLink.LinkClickListener {

    private final VideoInfoCard card;

    private LinkClickListener(VideoInfoCard card) {
        this.card = card;
    }

    public static ClickableLink.LinkClickListener create(VideoInfoCard card) {
        return new LinkClickListener(card);
    }


    @Override
    public void onLinkClick(String link) {
        // The event is logged before the dialog is built, so it is recorded even if showing the
        // dialog fails.
        AnalyticsEvents.onEvent("视频文案请点击这里");
        // The cast only holds when the card lives inside a DorletorActivity.
        AppDialogs.showDialog((DorletorActivity) card.getContext(), R.string.business_tip,
                R.mipmap.ic_dialog_upgrade, R.style.BeautyDialog, null);
    }
}
