package com.dorletor.android.socail.core;

/**
 * Platforms of the share module.
 */
public enum SocializeMedia {
    WEIXIN
}
