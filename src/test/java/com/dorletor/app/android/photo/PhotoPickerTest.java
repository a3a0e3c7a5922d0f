/*
 * Three picker scenarios. In the first, PhotoMode.Builder starts the picker for a result and the
 * picker is built from that same intent. A tap on the camera tile and a faked capture result must
 * then finish it with the photo path. The second attaches a PhotoCropView to an AppCompatActivity.
 * The third binds a PreviewPagerAdapter page to a real PNG and waits for it to load.
 */
package com.dorletor.app.android.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.dorletor.app.android.R;
import com.dorletor.app.android.photo.gallery.PreviewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar picker as the profile editor opens it: a photo taken with the camera goes back as "avatar"; the photo preview views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoPickerTest {

    @Test
    public void cameraPhotoIsReturnedAsTheAvatar() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Single mode with one photo at most, the camera on and preview off is the setup under
        // which one capture is expected to end the picker at once.
        new PhotoMode.Builder(caller).title("选择头像").showCamera(true).maxCount(1).mode(PhotoMode.MODE_SINGLE)
                .spanCount(3).minCount(1).showPreview(false).start();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The builder is expected to start the picker with request code 10011, which a caller's
        // result handling has to match.
        assertEquals(10011, request.requestCode);

        // Granted before the picker is built, so the tap below can launch the capture without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built from the very intent the builder sent, so the picker reads the same options the
        // caller chose.
        PickPhotosActivity picker = Robolectric.buildActivity(PickPhotosActivity.class, request.intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recyclerview);
        // With showCamera on, the grid's first child is expected to be the camera tile.
        grid.getChildAt(0).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The result comes back with null data, so the picker must rely on the file it chose for
        // the capture rather than on the returned intent.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String avatar = shadowOf(picker).getResultIntent().getStringExtra("avatar");
        // The path must name a file under cacheDir/images that starts with IMG_ and ends with
        // .jpg.
        assertTrue(avatar, avatar.startsWith(picker.getCacheDir() + "/images/IMG_") && avatar.endsWith(".jpg"));
    }

    @Test
    public void theCropViewShowsOnItsActivityWithItsToolbarAsActionBar() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoCropView cropView = new PhotoCropView(activity).show();
        // show is called first, and the view must then be a direct child of the decor view. After
        // initViews, the activity must have a support action bar.
        cropView.initViews();
        assertSame(activity.getWindow().getDecorView(), cropView.getParent());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void aPreviewPageCanBeZoomedOnceItsPhotoIsShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real 40 by 40 PNG is written so the adapter has a decodable file to load.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewPager pager = new ViewPager(activity);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(pager);
        adapter.setPaths(Collections.singletonList(photo.getPath()));
        RecyclePagerAdapter.ViewHolder holder = adapter.onCreateViewHolder(pager);
        GestureImageView image = PreviewPagerAdapter.imageOf(holder);
        // Given a 100 by 100 size before binding, as a page inside a laid-out pager would have.
        image.layout(0, 0, 100, 100);
        adapter.onBindViewHolder(holder, 0);
        // Loading is asynchronous, so the loop sleeps and idles the main looper until the drawable
        // is set or 10 seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(image.getDrawable());
        // Gestures are checked only after the drawable appears, matching the expectation that zoom
        // is enabled once the photo is shown.
        assertTrue(image.getController().getSettings().isGesturesEnabled());
    }
}
