package com.dorletor.app.android.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts PickPhotosFragment (the Builder's extras are its arguments) and hands the picked photo,
 * or the one just taken with the camera, back to the caller.
 */
public class PickPhotosActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 10010;

    private String captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("extra_title"));
        if (savedInstanceState == null) {
            PickPhotosFragment fragment = new PickPhotosFragment();
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args == null ? new Bundle() : args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** The camera is about to write its picture to this content Uri (see FileUtils.createImageUri). */
    void onCaptureStarted(String uri) {
        captureUri = uri;
    }

    /** Returns the first picked photo once at least the minimum count is picked. */
    void finishWithPhotos(ArrayList<String> paths) {
        if (paths.isEmpty() || paths.size() < getIntent().getIntExtra("extra_min_size", 1)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("avatar", paths.get(0));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && captureUri != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(new File(new File(getCacheDir(), "images"), Uri.parse(captureUri).getLastPathSegment()).getPath());
            finishWithPhotos(paths);
        }
    }
}
