/*
 * Builds a full-screen overlay that inflates the preview layout into itself. show attaches it to
 * the activity's decor view, and dismiss removes it again. The constructor casts the context to
 * AppCompatActivity, so the view must be created with such an activity. initViews then installs
 * the toolbar as the activity's action bar and registers a page listener on the ViewPager.
 */
package com.dorletor.app.android.photo;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorletor.app.android.R;
import com.dorletor.app.android.photo.gallery.PreviewPagerAdapter;
import com.dorletor.app.android.util.DensityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 *
 * @description 图片裁剪View
 */
public class PhotoCropView extends RelativeLayout {
    public static final String KEY_IMAGE_LIST = "imageList";
    public static final String KEY_CURRENT_POSITION = "currentPosition";

    private AppCompatActivity activity;
    private int statusBarHeight;

    private View rootView;
    private ArrayList<String> imagePaths;
    private int position;
    Toolbar toolbar;
    ViewPager viewPager;

    private PreviewPagerAdapter photoAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Must run after the constructor has inflated rootView and set activity, because both are
     * dereferenced here.
     */
    public void initViews(){
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
        photoAdapter = new PreviewPagerAdapter(viewPager);

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        //沉浸式
        statusBarHeight = DensityUtils.getStatusBarHeight(activity);
        // On KitKat and later, a top margin the height of the status bar pushes the toolbar below
        // the status bar. The cast requires the toolbar's parent in the layout to be a
        // FrameLayout, or it throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar
                    .getLayoutParams();
            params.topMargin = statusBarHeight;
            toolbar.setLayoutParams(params);
        }
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so it is not null here.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow removes the overlay and leaves the activity running.
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    private void onPageChanged(int position){
    }

    public void dismiss(){
        // A view without a parent is already detached, so calling dismiss twice does nothing the
        // second time.
        if(getParent() != null){
            ViewGroup parentViewGroup = (ViewGroup)getParent();
            parentViewGroup.removeView(this);
        }
    }

    public PhotoCropView show(){
        // Adding a view that already has a parent throws IllegalStateException, so a repeated show
        // is skipped. Returning this allows chaining, as in new PhotoCropView(activity).show().
        if(getParent() == null){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            ((ViewGroup)activity.getWindow().getDecorView()).addView(this, params);
        }
        return this;
    }

    public PhotoCropView(Context context) {
        this(context,null);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passing a context that is not an AppCompatActivity, such as a ContextThemeWrapper, fails the
     * cast with ClassCastException. Inflating with this as the root attaches the layout's views as
     * children of this view.
     */
    public PhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (AppCompatActivity) context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_photo_preview,this);
    }
}
