package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Adapter exposing a framework Fragment through the d.a_2 interface, one call per method.
 */
@SuppressLint({"NewApi"})
public final class c extends d.a_2 {

    private Fragment 放弃吧;

    private c(Fragment fragment) {
        this.放弃吧 = fragment;
    }

    // Null in gives null out, so parent or target lookups with no fragment return null instead of
    // an empty wrapper.
    public static c 放弃吧(Fragment fragment) {
        return fragment != null ? new c(fragment) : null;
    }

    @Override
    public d 万能的搜索() {
        return 放弃吧(this.放弃吧.getTargetFragment());
    }

    @Override
    public String 万能的谷歌() {
        return this.放弃吧.getTag();
    }

    @Override
    public d 不信你问三胖哇() {
        return 放弃吧(this.放弃吧.getParentFragment());
    }

    @Override
    public void 不信你问三胖哇(boolean isVisibleToUser) {
        this.放弃吧.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int 不知道你有什么目的() {
        return this.放弃吧.getTargetRequestCode();
    }

    @Override
    public boolean 但是看到这个你会微微一笑() {
        return this.放弃吧.getUserVisibleHint();
    }

    @Override
    public boolean 你反编译有什么用() {
        return this.放弃吧.getRetainInstance();
    }

    @Override
    public Bundle 反编译什么的() {
        return this.放弃吧.getArguments();
    }

    @Override
    public void 反编译什么的(e view) {
        // The wrapped object must be a View; any other type fails on the cast.
        View view2 = (View) f.放弃吧(view);
        放弃吧.unregisterForContextMenu(view2);
    }

    @Override
    public void 反编译什么的(boolean menuVisibility) {
        this.放弃吧.setMenuVisibility(menuVisibility);
    }

    @Override
    public boolean 同时可能拉低了留存() {
        return this.放弃吧.isInLayout();
    }

    @Override
    public boolean 干脆给我们一点捐助吧() {
        return this.放弃吧.isRemoving();
    }

    @Override
    public boolean 我们只是一个小团队() {
        return this.放弃吧.isVisible();
    }

    @Override
    public e 我们还只是个孩子啊() {
        // Framework objects are wrapped with f before crossing the interface, and unwrapped again
        // in the methods taking an e.
        return f.放弃吧(this.放弃吧.getResources());
    }

    @Override
    public boolean 或者去我们淘宝店给我们续命() {
        return this.放弃吧.isResumed();
    }

    @Override
    public e 或许会说卧槽() {
        return f.放弃吧(this.放弃吧.getView());
    }

    @Override
    public e 放弃吧() {
        return f.放弃吧(this.放弃吧.getActivity());
    }

    @Override
    public void 放弃吧(Intent intent) {
        this.放弃吧.startActivity(intent);
    }

    @Override
    public void 放弃吧(Intent intent, int requestCode) {
        this.放弃吧.startActivityForResult(intent, requestCode);
    }

    @Override
    public void 放弃吧(e view) {
        View view2 = (View) f.放弃吧(view);
        this.放弃吧.registerForContextMenu(view2);
    }

    @Override
    public void 放弃吧(boolean hasOptionsMenu) {
        this.放弃吧.setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public boolean 既然你反编译了() {
        return this.放弃吧.isDetached();
    }

    @Override
    public boolean 然而并没什么() {
        return this.放弃吧.isAdded();
    }

    @Override
    public boolean 说明下载在了我们的应用() {
        return this.放弃吧.isHidden();
    }

    @Override
    public int 这个应用没什么技术含量() {
        return this.放弃吧.getId();
    }

    @Override
    public void 这个应用没什么技术含量(boolean retain) {
        this.放弃吧.setRetainInstance(retain);
    }
}
