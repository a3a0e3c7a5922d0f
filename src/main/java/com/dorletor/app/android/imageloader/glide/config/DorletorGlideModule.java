/*
 * Preloads an image named by a Glide Key: preload feeds the key's cache-key bytes into a
 * collecting MessageDigest, reads them back as UTF-8 text, and asks Glide to preload that text as
 * a model with DiskCacheStrategy.SOURCE. The fetched original data therefore goes into the disk
 * cache under that text.
 */
package com.dorletor.app.android.imageloader.glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Loads images ahead of use into Glide's caches. A key names its image by the bytes it adds to
 * the cache key; for a StringSignature of a URL these are the URL itself.
 */
public class DorletorGlideModule {
    private final Context context;

    private DorletorGlideModule(Context context) {
        // Keeping the application context rather than an activity means this object keeps no
        // screen alive.
        this.context = context.getApplicationContext();
    }

    public static DorletorGlideModule from(Context context) {
        return new DorletorGlideModule(context);
    }

    public void preload(Key key) {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // MessageDigest's constructor is protected, so an anonymous subclass is used; it only
            // records the bytes it is given, and engineDigest returns an empty array because
            // nothing here asks for a digest.
            key.updateDiskCacheKey(new MessageDigest("key") {
                @Override
                protected void engineUpdate(byte input) {
                    bytes.write(input);
                }

                @Override
                protected void engineUpdate(byte[] input, int offset, int len) {
                    bytes.write(input, offset, len);
                }

                @Override
                protected byte[] engineDigest() {
                    return new byte[0];
                }

                @Override
                protected void engineReset() {
                }
            });
            Glide.with(context).load(new String(bytes.toByteArray(), "UTF-8"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
