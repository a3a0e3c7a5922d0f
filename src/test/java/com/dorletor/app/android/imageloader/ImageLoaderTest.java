/*
 * Two checks on image helpers. PaletteHelper must return a fully opaque colour even for a plain
 * black bitmap. downloadBitmapObservable must end with exactly one error for a path that cannot be
 * loaded.
 */
package com.dorletor.app.android.imageloader;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

/** Colours taken from pictures, and pictures downloaded for the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderTest {

    @Test
    public void aBlackPictureStillGivesALightColour() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        // Only the alpha byte is pinned: 0xFF means opaque, and the colour channels are left
        // unchecked.
        assertEquals(0xFF, Color.alpha(PaletteHelper.getLightMutedColor(bitmap)));
    }

    @Test
    public void aFailedDownloadEndsInAnError() throws Exception {
        TestSubscriber<Bitmap> subscriber = new TestSubscriber<>();
        ImageLoader.downloadBitmapObservable(RuntimeEnvironment.getApplication(), "/no/such/photo.png").subscribe(subscriber);
        // The error arrives asynchronously, so the loop sleeps and idles the main looper until an
        // error is recorded or 10 seconds have passed.
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getOnErrorEvents().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, subscriber.getOnErrorEvents().size());
    }
}
