/*
 * Stand-in for PageIndicatorView's AnimationType (com.romandanylyk:pageindicatorview, not served).
 */
package com.rd.animation;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP
}
