/*
 * A FrameLayout that inflates the common_empty layout into itself; HeaderFooterAdapter uses it as
 * the default header view.
 */
package com.dorletor.app.android.recyclerhelper.clever.business;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorletor.app.android.AppResources;

public class EmptyHeader extends FrameLayout {
    public EmptyHeader(Context context) {
        this(context, null);
    }

    public EmptyHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyHeader(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated views as children of this frame.
        inflate(context, AppResources.layout.common_empty, this);
    }
}
