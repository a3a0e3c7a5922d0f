/*
 * Screen callbacks that show a direct play URL or, when none is available, two third-party play
 * URLs.
 */
package com.dorletor.beautyidea.video2;

import com.dorletor.app.android.presenter.ErrorView;

public interface PlayView extends ErrorView {

    void showPlayUrl(String playUrl);

    void showThirdPartyUrls(String youkuPlayUrl, String bliPlayUrl);
}
