package com.dorletor.app.android.photo;

import android.app.Activity;
import android.content.Intent;

/**
 * How the photo picker picks, and the Builder that opens it. The picker answers the calling
 * activity with request code REQUEST_CODE, RESULT_OK and the picked file's path in the extra
 * "avatar".
 */
public class PhotoMode {
    public static final int MODE_SINGLE = 1;
    public static final int SINGLE = MODE_SINGLE;
    public static final int MODE_MULTI = 2;

    public static final int DEFAULT_SPAN_COUNT = 3;
    public static final int DEFAULT_PICK_MODE = MODE_SINGLE;
    public static final int DEFAULT_MAX_SIZE = 9;

    public static final int REQUEST_CODE = 10011;

    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        public Builder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, PickPhotosActivity.class);
        }

        public Builder title(String title) {
            intent.putExtra("extra_title", title);
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            intent.putExtra("extra_show_camera", showCamera);
            return this;
        }

        public Builder maxCount(int maxCount) {
            intent.putExtra("extra_max_size", maxCount);
            return this;
        }

        public Builder minCount(int minCount) {
            intent.putExtra("extra_min_size", minCount);
            return this;
        }

        public Builder mode(int mode) {
            intent.putExtra("extra_pick_mode", mode);
            return this;
        }

        public Builder spanCount(int spanCount) {
            intent.putExtra("extra_span_count", spanCount);
            return this;
        }

        /** Without preview, a tap on a photo picks it at once. */
        public Builder showPreview(boolean showPreview) {
            intent.putExtra("extra_show_preview", showPreview);
            return this;
        }

        /** Colour of the picker's album bar. */
        public Builder themeColor(int colorRes) {
            intent.putExtra("extra_theme_color", colorRes);
            return this;
        }

        public void start() {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
