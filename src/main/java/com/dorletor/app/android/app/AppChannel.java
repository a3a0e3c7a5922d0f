package com.dorletor.app.android.app;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The install channel written into the apk by the channel packer: an empty entry
 * META-INF/channel_&lt;name&gt;. Without one the default is given.
 */
public class AppChannel {
    private static final String PREFIX = "META-INF/channel_";

    public static String resolveChannel(Context context, String defaultChannel) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return defaultChannel;
    }
}
