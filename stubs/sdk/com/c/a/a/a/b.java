/* Stand-in for the face-centred crop of a Glide face-crop add-on (not served) under the obfuscated name the code uses:
   a no-arg Glide BitmapTransformation that centre-crops (no face detection). Needs com.c.a.a.a.a.a_2 initialised. */
package com.c.a.a.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.c.a.a.a.a.a_2;

public class b extends BitmapTransformation {
    public b() {
        super(a_2.getContext());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        return "com.c.a.a.a.b";
    }
}
