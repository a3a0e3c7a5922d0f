package com.dorletor.app.android.link;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.dorletor.app.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * @description this is LinkBuilder implementation
 */
public class StyledLinkSpan extends LinkSpan {

    private final ClickableLink linkConfig;
    private int normalColor, highlightColor;

    public StyledLinkSpan(Context context, ClickableLink linkConfig) {
        this.linkConfig = linkConfig;
        // Resolve colors
        if (linkConfig.getNormalColor() == 0) {
            this.normalColor = resolveColor(context, R.styleable.LinkBuilder_defaultLinkColor);
        } else {
            this.normalColor = linkConfig.getNormalColor();
        }
        if (linkConfig.getHighlightColor() == 0) {
            this.highlightColor = resolveColor(context, R.styleable.LinkBuilder_defaultTextColorOfHighlightedLink);
        } else {
            this.highlightColor = linkConfig.getHighlightColor();
        }
    }

    private int resolveColor(Context context, int colorAttr) {
        // Reads from the style that the theme's linkBuilderStyle attribute points to.
        // ClickableLink.DEFAULT_COLOR is used when the style lacks colorAttr.
        TypedArray a = obtainThemedAttributes(
                context,
                R.attr.linkBuilderStyle,
                R.styleable.LinkBuilder
        );
        int defaultLinkColor = a.getColor(
                colorAttr,
                ClickableLink.DEFAULT_COLOR
        );
        // Recycled right after reading, because the color is copied into an int first.
        a.recycle();
        return defaultLinkColor;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Analytics is notified before the configured listener and before the base class handling.
        VdsAgent.onClick(this, view);
        if (linkConfig.getClickListener() != null) {
            linkConfig.getClickListener().onLinkClick(linkConfig.getText());
        }
        super.onClick(view);
    }

    @Override
    public void onPressed(View view) {
        if (linkConfig.getPressListener() != null) {
            linkConfig.getPressListener().onPressed(linkConfig.getText());
        }
        super.onPressed(view);
    }

    /**
     * Helper method that adjusts alpha value of a {@link Color} value
     * independently.
     *
     * @param color {@link Color} to alter
     * @param ratio float between 0 and 1
     * @return adjusted color value
     */
    public int adjustAlpha(int color, float ratio) {
        // Only alpha is scaled. For example, alpha 255 with ratio 0.5 gives Math.round(127.5) =
        // 128, and the RGB channels are kept.
        return Color.argb(
                Math.round(Color.alpha(color) * ratio),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(linkConfig.isUnderlined());
        ds.setFakeBoldText(linkConfig.isBold());
        // When pressed, the text uses the highlight color over a tint of the normal color.
        // Otherwise the background is transparent.
        ds.setColor(pressed ? highlightColor : normalColor);
        ds.bgColor = pressed ? adjustAlpha(
                normalColor,
                linkConfig.getBackgroundAlpha()
        ) : Color.TRANSPARENT;
        // With no typeface configured, the paint keeps whatever the base class set.
        if (linkConfig.getTypeface() != null) {
            ds.setTypeface(linkConfig.getTypeface());
        }
    }

    /**
     * Obtain themed attributes from the style referenced by an attribute of
     * the current theme. You should call {@link TypedArray#recycle()} when you
     * are done with the resulting object.
     *
     * @param context         The Context the view is running in, through which it can
     *                        access the current theme, resources, etc.
     * @param defStyleAttr    An attribute in the current theme that contains a
     *                        reference to a style resource.
     * @param defStyleDefault The attributes to retrieve from that style.
     * @return Returns a TypedArray holding an array of the themed attribute
     * values.
     */
    protected static TypedArray obtainThemedAttributes(Context context, int defStyleAttr, int[] defStyleDefault){
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(defStyleAttr, typedValue, true);
        return context.obtainStyledAttributes(typedValue.resourceId, defStyleDefault);
    }
}
