/*
 * Abstract base for item views. The constructor inflates the subclass layout without attaching it
 * and resolves the theme's selectableItemBackground resource. It then hooks window attach and
 * detach and lets the subclass find its child views in initViews. Attaching to a window calls
 * release() and detaching calls reset(), both open to override. getView looks up ids inside the
 * item view, and bindData is left to subclasses.
 */
package com.dorletor.app.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.R;
import com.dorletor.app.android.recyclerhelper.clever.ViewHolderHost;

/**
 * Item View的基类
 *
 */

public abstract class BaseItemView<T> implements ViewHolderHost {

    private static final String TAG = "BaseItemView";

    /**
     * Distinct bits, 4 and 8, so both can be combined with OR; FLAG_NONE sets neither.
     */
    public static final int FLAG_TOP = 1 << 2;
    public static final int FLAG_BOTTOM = 1 << 3;
    public static final int FLAG_NONE = 0;
    private final int defaultBackgroundRes;
    private final TypedValue typedValue = new TypedValue();
    private View itemView;
    protected Context context;

    public BaseItemView(Context context, ViewGroup parent) {
        this.context = context;
        // getLayoutId and initViews run from this constructor before subclass field initializers,
        // so they must not rely on subclass fields; with a null parent the layout root's layout_
        // attributes are not applied.
        itemView = LayoutInflater.from(this.context).inflate(getLayoutId(), parent, false);
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        defaultBackgroundRes = typedValue.resourceId;
        Log.d(TAG, "创建view");
        // attachListener is set by an instance field initializer, so it is already non-null when
        // registered here.
        itemView.addOnAttachStateChangeListener(attachListener);
        initViews(itemView);
    }

    public BaseItemView(Context context) {
        this(context, null);
    }

    public Resources getResources() {
        return context.getResources();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void release() {
        Log.d(TAG, "onAttachToWindow");
    }

    @Override
    public void reset() {
        Log.d(TAG, "onDetachFromWindow");
    }

    View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            release();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            reset();
        }
    };

    /**
     * 如果设置背景为null 用户将看不到点击效果
     */
    public void setSelectableBackground(@DrawableRes int resId) {
        // From API 21 the resId argument is ignored and the theme's selectable background is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setBackgroundResource(defaultBackgroundRes);
        } else {
            itemView.setBackgroundResource(resId);
        }
    }

    public void setBackgroundRes(@DrawableRes int resId) {
        itemView.setBackgroundResource(resId);
    }

    public View getItemView() {
        return itemView;
    }

    @Override
    public View getView(@IdRes int id) {
        return this.getItemView().findViewById(id);
    }

    public abstract void initViews(View view);

    public abstract void bindData(T data);

    public abstract int getLayoutId();
}
