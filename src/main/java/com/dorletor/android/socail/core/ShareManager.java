/*
 * Static slot for one BiliShareConfiguration: getConfiguration returns null until init runs, and
 * each later init replaces the earlier one.
 */
package com.dorletor.android.socail.core;

/**
 * Holds the share module's configuration.
 */
public class ShareManager {
    private static BiliShareConfiguration configuration;

    public static void init(BiliShareConfiguration config) {
        configuration = config;
    }

    public static BiliShareConfiguration getConfiguration() {
        return configuration;
    }
}
