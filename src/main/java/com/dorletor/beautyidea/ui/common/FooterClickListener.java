/*
 * Click listener for the list footer that opens AboutActivity with an explicit intent, started
 * from the context the listener was created with.
 */
package com.dorletor.beautyidea.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorletor.beautyidea.ui.setting.AboutActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * @description: 打开关于页面
 */
final class FooterClickListener implements View.OnClickListener {

    /**
     * Held for as long as the footer that owns this listener.
     */
    private final Context context;

    private FooterClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new FooterClickListener(context);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to VdsAgent before the activity starts.
        VdsAgent.onClick(this, v);
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
