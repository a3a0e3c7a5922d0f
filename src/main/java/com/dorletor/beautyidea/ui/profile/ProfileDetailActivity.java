/*
 * Lets the user edit profile details. Tapping avatar or background opens an image picker, username
 * and nickname open dialogs backed by the UserPresenter, and address opens the address list.
 * isAvatarPick is set on each image tap and read when the picker result returns, so the upload
 * targets the right image. A BeautyUpdateEvent reloads the images or the username and nickname
 * texts, which keeps the rows current after an upload or an edit.
 */
package com.dorletor.beautyidea.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.photo.PhotoMode;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beauty.store.ui.address.AddressListActivity;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.user.UserPresenter;
import com.dorletor.beautyidea.bean.event.BeautyUpdateEvent;
import com.dorletor.beautyidea.widget.DialogHelper;
import com.dorletor.beautyidea.widget.SettingView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileDetailActivity extends DorletorPresenterActivity implements View.OnClickListener {

    private SettingView addressSetting;
    private SettingView nicknameSetting;
    private SettingView avatarSetting;
    private SettingView mobileSetting;
    private SettingView usernameSetting;
    private Toolbar toolbar;
    /**
     * Records which image the picker was last opened for, true for avatar and false for
     * background; onActivityResult passes it on to uploadImage. It is kept in the saved state, so
     * a recreated activity still knows which image was picked.
     */
    private boolean isAvatarPick;
    private SettingView userBgSetting;

    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    @Override
    protected void initData() {
        ((DorletorToolBar) findViewById(R.id.toolbar)).setToolbar(this, "个人资料");
        avatarSetting = (SettingView) findViewById(R.id.setting_avatar);
        avatarSetting.setOnClickListener(this);

        userBgSetting = (SettingView) findViewById(R.id.setting_user_bg);
        userBgSetting.setOnClickListener(this);

        usernameSetting = (SettingView) findViewById(R.id.setting_username);
        usernameSetting.setOnClickListener(this);

        nicknameSetting = (SettingView) findViewById(R.id.setting_nickname);
        nicknameSetting.setOnClickListener(this);

        // The mobile row gets no click listener, so it only displays.
        mobileSetting = (SettingView) findViewById(R.id.setting_mobile);

        addressSetting = (SettingView) findViewById(R.id.setting_address);
        addressSetting.setOnClickListener(this);

        ProfileImageLoader.setAvatarWithLoading(avatarSetting.getImageView());
        ProfileImageLoader.setBackgroundWithLoading(userBgSetting.getImageView());

        fillUserInfo();
    }

    private void fillUserInfo() {
        // A stored username hides the row's arrow and shows the name; because fillUserInfo also
        // runs on update events, these rows refresh in place.
        String username = AccountManager.getUserData("USER_NAME");
        if (!TextUtils.isEmpty(username)) {
            usernameSetting.hideArrow();
            usernameSetting.setTips(username);
        }

        String nickname = AccountManager.getUserData("USER_NICK");
        if (!TextUtils.isEmpty(nickname)) {
            nicknameSetting.setTips(nickname);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_avatar:
                isAvatarPick = true;
                showImagePicker(isAvatarPick);
                break;

            case R.id.setting_user_bg:
                isAvatarPick = false;
                showImagePicker(isAvatarPick);
                break;

            case R.id.setting_username:
                // The username dialog opens only while no username is stored, which matches the
                // arrow that fillUserInfo hides once one exists.
                if (TextUtils.isEmpty(AccountManager.getUserData("USER_NAME"))) {
                    DialogHelper.showUsernameDialog(this, (UserPresenter) presenter);
                }
                break;

            case R.id.setting_nickname:
                DialogHelper.showNickDialog(this, (UserPresenter) presenter);
                break;

            case R.id.setting_address:
                startActivity(new Intent(this, AddressListActivity.class));
                break;
        }
    }

    /**
     * The avatar and background pickers differ only in title and maxCount; both use single mode
     * with the camera, three columns and no preview.
     */
    public void showImagePicker(boolean isAvatar) {
        new PhotoMode.Builder(this)
                .title(isAvatar ? "选择头像" : "选择背景")
                .showCamera(true)
                .maxCount(isAvatar ? 1 : 2)
                .mode(PhotoMode.MODE_SINGLE)
                .spanCount(3)
                .minCount(1)
                .showPreview(false)
                .themeColor(R.color.colorPrimary)
                .start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_avatar_pick", isAvatarPick);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isAvatarPick = savedInstanceState.getBoolean("is_avatar_pick");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with request code PhotoMode.REQUEST_CODE is read; the path comes from the
        // "avatar" extra for either image, and an empty path uploads nothing.
        if (resultCode == RESULT_OK && requestCode == PhotoMode.REQUEST_CODE) {
            try {
                String filePath = intent.getStringExtra("avatar");

                if (!TextUtils.isEmpty(filePath)) {
                    ((UserPresenter) presenter).uploadImage(filePath, isAvatarPick);
                    Logger.debug("filePath:" + filePath);
                }
            } catch (Exception e) {
                // Any exception while reading the result, such as a null intent, is printed and
                // the upload is skipped.
                e.printStackTrace();
            }
        }
    }

    public UserPresenter createUserPresenter() {
        // Returned through createPresenter; the dialogs and uploads later cast presenter back to
        // UserPresenter.
        return new UserPresenter(null);
    }

    /**
     * 监听到用户标识发生变化的时候
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeautyUpdateEvent event) {
        Logger.debug("监听到事件");
        if (event != null) {
            // Types 1 and 2 match the avatar and background images; every other type is treated as
            // a username or nickname change.
            if (event.type == 1) {
                // 更新头像
                ProfileImageLoader.setAvatarWithLoading(avatarSetting.getImageView());
            } else if (event.type == 2) {
                //  更新背景
                ProfileImageLoader.setBackgroundWithLoading(userBgSetting.getImageView());
            } else {
                // ~ 更新用户名或者昵称
                fillUserInfo();
            }
        }
    }

}
