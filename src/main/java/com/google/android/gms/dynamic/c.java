package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Adapter exposing a framework Fragment through Play services' zzc.zza interface, one call per method.
 */
@SuppressLint({"NewApi"})
public final class c extends zzc.zza {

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
    public zzc zztY() {
        return 放弃吧(this.放弃吧.getTargetFragment());
    }

    @Override
    public String getTag() {
        return this.放弃吧.getTag();
    }

    @Override
    public zzc zztW() {
        return 放弃吧(this.放弃吧.getParentFragment());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.放弃吧.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int getTargetRequestCode() {
        return this.放弃吧.getTargetRequestCode();
    }

    @Override
    public boolean getUserVisibleHint() {
        return this.放弃吧.getUserVisibleHint();
    }

    @Override
    public boolean getRetainInstance() {
        return this.放弃吧.getRetainInstance();
    }

    @Override
    public Bundle getArguments() {
        return this.放弃吧.getArguments();
    }

    @Override
    public void zzo(zzd view) {
        // The wrapped object must be a View; any other type fails on the cast.
        View view2 = (View) zze.zzp(view);
        放弃吧.unregisterForContextMenu(view2);
    }

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        this.放弃吧.setMenuVisibility(menuVisibility);
    }

    @Override
    public boolean isInLayout() {
        return this.放弃吧.isInLayout();
    }

    @Override
    public boolean isRemoving() {
        return this.放弃吧.isRemoving();
    }

    @Override
    public boolean isVisible() {
        return this.放弃吧.isVisible();
    }

    @Override
    public zzd zztX() {
        // Framework objects are wrapped with zze before crossing the interface, and unwrapped again
        // in the methods taking an e.
        return zze.zzC(this.放弃吧.getResources());
    }

    @Override
    public boolean isResumed() {
        return this.放弃吧.isResumed();
    }

    @Override
    public zzd getView() {
        return zze.zzC(this.放弃吧.getView());
    }

    @Override
    public zzd zztV() {
        return zze.zzC(this.放弃吧.getActivity());
    }

    @Override
    public void startActivity(Intent intent) {
        this.放弃吧.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.放弃吧.startActivityForResult(intent, requestCode);
    }

    @Override
    public void zzn(zzd view) {
        View view2 = (View) zze.zzp(view);
        this.放弃吧.registerForContextMenu(view2);
    }

    @Override
    public void setHasOptionsMenu(boolean hasOptionsMenu) {
        this.放弃吧.setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public boolean isDetached() {
        return this.放弃吧.isDetached();
    }

    @Override
    public boolean isAdded() {
        return this.放弃吧.isAdded();
    }

    @Override
    public boolean isHidden() {
        return this.放弃吧.isHidden();
    }

    @Override
    public int getId() {
        return this.放弃吧.getId();
    }

    @Override
    public void setRetainInstance(boolean retain) {
        this.放弃吧.setRetainInstance(retain);
    }
}
