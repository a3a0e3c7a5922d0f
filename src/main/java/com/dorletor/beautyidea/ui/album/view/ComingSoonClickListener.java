/*
 * A click listener that shows the same fixed toast on every click and does nothing with the
 * clicked view.
 */
package com.dorletor.beautyidea.ui.album.view;

import android.content.Context;
import android.view.View;

import com.dorletor.app.android.util.DensityUtils;

final class ComingSoonClickListener implements View.OnClickListener {

    /**
     * Holds the Context passed to create for as long as the listener exists, for use by the toast.
     */
    private final Context context;

    private ComingSoonClickListener(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance, typed as a
     * plain View.OnClickListener.
     */
    public static View.OnClickListener create(Context context) {
        return new ComingSoonClickListener(context);
    }

    @Override
    public void onClick(View view) {
        DensityUtils.showToast(context,"此功能暂未开放");
    }
}
