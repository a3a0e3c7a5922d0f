/*
 * Plain holder of a link's text, its look and its two listeners; it draws nothing itself, and
 * everything except the text can change after construction.
 */
package com.dorletor.app.android.link;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * A piece of text to show as a link, and what a tap or a long press on it does.
 */
public class ClickableLink {
    /**
     * normalColor starts at 0, not this value, until setColor is called.
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#33B5E5");

    private final String text;
    private int normalColor;
    private int highlightColor;
    /**
     * Starts true, so a link is underlined unless setUnderlined(false) is called.
     */
    private boolean underlined = true;
    private boolean bold;
    /**
     * No setter exists for this field, or for highlightColor, bold, typeface and pressListener, so
     * they keep their defaults of 0.2, 0, false, null and null.
     */
    private float backgroundAlpha = 0.2f;
    private Typeface typeface;
    private LinkClickListener clickListener;
    private LinkPressListener pressListener;

    public ClickableLink(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public boolean isBold() {
        return bold;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public LinkClickListener getClickListener() {
        return clickListener;
    }

    public LinkPressListener getPressListener() {
        return pressListener;
    }

    public void setLinkClickListener(LinkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    public void setColor(int color) {
        this.normalColor = color;
    }

    /**
     * Listeners receive the link's text, so one listener can serve several links.
     */
    public interface LinkClickListener {
        void onLinkClick(String text);
    }

    public interface LinkPressListener {
        void onPressed(String text);
    }
}
