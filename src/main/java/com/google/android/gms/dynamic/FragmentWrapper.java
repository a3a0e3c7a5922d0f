/*
 * Forwards each call straight to the held Fragment and caches no results. Target and parent
 * fragments are wrapped in turn through wrap, which returns null for a null fragment instead of
 * building an empty wrapper. Views, resources and the activity leave as zzd values. The two
 * context-menu methods convert their zzd argument back to a View before acting.
 */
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
public final class FragmentWrapper extends zzc.zza {

    // Never null, because the private constructor is reached only through wrap, which rejects
    // null.
    private Fragment fragment;

    private FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    // Returns null for a null fragment, so callers get null when a fragment has no target or
    // parent.
    public static FragmentWrapper wrap(Fragment fragment) {
        return fragment != null ? new FragmentWrapper(fragment) : null;
    }

    // Wraps the target fragment, or yields null when none is set.
    @Override
    public zzc zztY() {
        return wrap(this.fragment.getTargetFragment());
    }

    @Override
    public String getTag() {
        return this.fragment.getTag();
    }

    @Override
    public zzc zztW() {
        // Same as zztY, but for the parent fragment, which is null for a fragment that is not
        // nested.
        return wrap(this.fragment.getParentFragment());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.fragment.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int getTargetRequestCode() {
        return this.fragment.getTargetRequestCode();
    }

    @Override
    public boolean getUserVisibleHint() {
        return this.fragment.getUserVisibleHint();
    }

    @Override
    public boolean getRetainInstance() {
        return this.fragment.getRetainInstance();
    }

    @Override
    public Bundle getArguments() {
        return this.fragment.getArguments();
    }

    @Override
    public void zzo(zzd wrappedView) {
        // The unwrapped object is cast to View, so a zzd holding anything else fails with a
        // ClassCastException.
        View view = (View) zze.zzp(wrappedView);
        fragment.unregisterForContextMenu(view);
    }

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        this.fragment.setMenuVisibility(menuVisibility);
    }

    @Override
    public boolean isInLayout() {
        return this.fragment.isInLayout();
    }

    @Override
    public boolean isRemoving() {
        return this.fragment.isRemoving();
    }

    @Override
    public boolean isVisible() {
        return this.fragment.isVisible();
    }

    @Override
    public zzd zztX() {
        // Framework objects are wrapped with zze before crossing the interface, and unwrapped again
        // in the methods taking a zzd.
        return zze.zzC(this.fragment.getResources());
    }

    @Override
    public boolean isResumed() {
        return this.fragment.isResumed();
    }

    @Override
    public zzd getView() {
        // Wraps the fragment's current view anew on each call rather than caching it.
        return zze.zzC(this.fragment.getView());
    }

    @Override
    public zzd zztV() {
        return zze.zzC(this.fragment.getActivity());
    }

    @Override
    public void startActivity(Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.fragment.startActivityForResult(intent, requestCode);
    }

    // Mirror of zzo: registers the unwrapped view for this fragment's context menu, with the same
    // cast requirement.
    @Override
    public void zzn(zzd wrappedView) {
        View view = (View) zze.zzp(wrappedView);
        this.fragment.registerForContextMenu(view);
    }

    @Override
    public void setHasOptionsMenu(boolean hasOptionsMenu) {
        this.fragment.setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public boolean isDetached() {
        return this.fragment.isDetached();
    }

    @Override
    public boolean isAdded() {
        return this.fragment.isAdded();
    }

    @Override
    public boolean isHidden() {
        return this.fragment.isHidden();
    }

    @Override
    public int getId() {
        return this.fragment.getId();
    }

    @Override
    public void setRetainInstance(boolean retain) {
        this.fragment.setRetainInstance(retain);
    }
}
