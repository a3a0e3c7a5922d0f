/*
 * Builds the About screen. initData finds the views of R.layout.activity_about, sets a translucent
 * toolbar and a fixed version string, and wires each setting row to its own listener. Most
 * listeners are created with create(this) so they can open dialogs or screens from this activity,
 * while the status bar and navigation rows share singleton listeners from get(). The KenBurnsView
 * is resumed and paused with the activity lifecycle, and RESULT_OK is set when the activity is
 * destroyed.
 */
package com.dorletor.beautyidea.ui.setting;

import android.app.Activity;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.app.android.widget.kenburns.KenBurnsView;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.widget.SettingView;

public class AboutActivity extends DorletorActivity {


    /**
     * Kept as a field so onResume and onPause can call resume and pause on it; it stays null until
     * initData runs.
     */
    private KenBurnsView aboutImage;
    private SettingView versionSetting;
    private SettingView businessSetting;
    private SettingView rateSetting;
    private SettingView teamSetting;
    private SettingView thanksSetting;


    @Override
    protected void initData() {
        DorletorToolBar toolbar = (DorletorToolBar) findViewById(R.id.toolbar);
        toolbar.setToolbar(this, "");
        toolbar.setTranslucent();

        aboutImage = (KenBurnsView) findViewById(R.id.about_img);

        versionSetting = (SettingView) findViewById(R.id.settingview_version);
        versionSetting.setTips("3.0.6-3371ad6");

        findViewById(R.id.setting_check_update).setOnClickListener(CheckUpdateListener.create(this));

        businessSetting = (SettingView) findViewById(R.id.setting_business);
        businessSetting.setOnClickListener(BusinessTipListener.create(this));

        rateSetting = (SettingView) findViewById(R.id.settingview_rate);
        rateSetting.setOnClickListener(RateListener.create(this));

        teamSetting = (SettingView) findViewById(R.id.setting_team);
        teamSetting.setOnClickListener(TeamListener.create(this));

        thanksSetting = (SettingView) findViewById(R.id.setting_thanks);
        thanksSetting.setOnClickListener(ThanksListener.create(this));

        findViewById(R.id.setting_policy).setOnClickListener(PolicyListener.create(this));
        findViewById(R.id.img_logo).setOnLongClickListener(LogoLongClickListener.create(this));
        // These two rows take shared listeners from get(), since those listeners hold no reference
        // to the activity.
        findViewById(R.id.settingview_statusbar).setOnClickListener(StatusBarListener.get());
        findViewById(R.id.settingview_navigation).setOnClickListener(NavigationListener.get());
        findViewById(R.id.settingview_green).setOnClickListener(GreenPolicyListener.create(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onResume() {
        // The null check covers a lifecycle call that arrives before initData has assigned the
        // view.
        if (aboutImage != null) {
            aboutImage.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (aboutImage != null) {
            aboutImage.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        setResult(Activity.RESULT_OK);
        super.onDestroy();
    }

    @Override
    public boolean isWindowHelperEnabled() {
        return true;
    }

}
