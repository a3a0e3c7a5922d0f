package com.dorletor.app.android.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar picker as the profile editor opens it: a photo taken with the camera goes back as "avatar". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoPickerTest {

    @Test
    public void cameraPhotoIsReturnedAsTheAvatar() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new PhotoMode.Builder(caller).title("选择头像").showCamera(true).maxCount(1).mode(PhotoMode.MODE_SINGLE)
                .spanCount(3).minCount(1).showPreview(false).start();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(10011, request.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PickPhotosActivity picker = Robolectric.buildActivity(PickPhotosActivity.class, request.intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recyclerview);
        grid.getChildAt(0).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String avatar = shadowOf(picker).getResultIntent().getStringExtra("avatar");
        assertTrue(avatar, avatar.startsWith(picker.getCacheDir() + "/images/IMG_") && avatar.endsWith(".jpg"));
    }
}
