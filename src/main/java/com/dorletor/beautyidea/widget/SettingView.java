/*
 * Settings row widget that inflates item_setting_view into itself and fills the icon, name, tips
 * and arrow from XML attributes. Setters change the text and arrow at runtime, and setCustomView
 * puts one caller-supplied view into a slot at the right edge.
 */
package com.dorletor.beautyidea.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class SettingView extends RelativeLayout {

    /**
     * Kept for the dp-to-px conversion in setCustomView.
     */
    private Context context;

    private RoundedImageView imageView;

    private TextView nameView;

    private TextView tipsView;

    private ImageView arrowView;

    private RelativeLayout customViewGroup;

    private Drawable iconDrawable = null;

    private String name = "";

    private String tips = "";

    private Integer option = 0;
    // 是否显示导航箭头
    private boolean arrowVisible;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here; defStyle reaches only the superclass, as attributes
     * are read without a default style.
     */
    public SettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        inflate(context, R.layout.item_setting_view, this);

        imageView = (RoundedImageView) findViewById(R.id.setting_image);
        nameView = (TextView) findViewById(R.id.setting_name);
        tipsView = (TextView) findViewById(R.id.setting_tips);
        arrowView = (ImageView) findViewById(R.id.setting_arrow);
        customViewGroup = (RelativeLayout) findViewById(R.id.setting_custom_view_group);

        // Attributes are read by their index in R.styleable.SettingView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        iconDrawable = typedArray.getDrawable(R.styleable.SettingView_settingIcon);
        name = typedArray.getString(R.styleable.SettingView_settingName);
        tips = typedArray.getString(R.styleable.SettingView_settingTips);
        option = typedArray.getInt(R.styleable.SettingView_settingOption, 0);
        // The arrow shows unless the attribute sets it false.
        arrowVisible = typedArray.getBoolean(R.styleable.SettingView_settingArrow, true);
        // Recycled only after every value has been copied out.
        typedArray.recycle();

        // Empty or missing name and tips leave the layout's own text in place.
        if (!TextUtils.isEmpty(name))
            nameView.setText(name);
        if (!TextUtils.isEmpty(tips))
            tipsView.setText(tips);
        // The image is made visible only when an icon attribute is given.
        if (iconDrawable != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(iconDrawable);
        }
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
        // Makes the whole row take clicks and pressed states even before a listener is set.
        setClickable(true);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setTips(String tipsText) {
        tipsView.setText(tipsText);
    }

    public void hideArrow() {
        arrowView.setVisibility(View.GONE);
    }

    public void setSettingName(String name) {
        nameView.setText(name);
    }

    /**
     * Any previous custom view is removed, so the slot holds at most one.
     * RelativeLayout.LayoutParams are used, with -1 meaning true for the right-align rule and a 6
     * dp right margin.
     */
    public void setCustomView(View view) {
        customViewGroup.removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = DensityUtils.dipToPx(context, 6.0F);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        customViewGroup.addView(view, params);
    }
}
