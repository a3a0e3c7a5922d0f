/*
 * Static helpers that start Glide loads of drawable resources or URL strings into ImageViews, each
 * building one request chain from the view's context and ending at into(). Most variants decode
 * with asBitmap and hand the result to an anonymous BitmapImageViewTarget whose setResource
 * decides what the view shows: the plain bitmap, a rounded or circular RoundedBitmapDrawable, or
 * the bitmap plus a Palette-derived background on a second view. The two "Safely" loaders route
 * decoding through SafeBitmapDecoder so that an out-of-memory decode reaches the target's failure
 * callback as an exception. Preloading is delegated to DorletorGlideModule, and
 * downloadBitmapObservable wraps a blocking load in an RxJava Observable.
 */
package com.dorletor.app.android.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.dorletor.app.android.imageloader.glide.config.DorletorGlideModule;
import com.dorletor.app.android.imageloader.glide.transform.BlurTransformation;
import com.dorletor.app.android.logger.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 图片载入器
 */
public class ImageLoader {

    /**
     * Used by loadResource and loadCircularUrl. It keeps no state, so one static instance serves
     * every request. Alpha is forced to 0 first so the fade always starts fully transparent, even
     * when the view was already showing an image.
     */
    private static final ViewPropertyAnimation.Animator fadeInAnimation = new ViewPropertyAnimation.Animator() {
        @Override
        public void animate(View view) {
            view.setAlpha(0f);
            ViewPropertyAnimator animator = view.animate();
            animator.alpha(1f);
        }
    };

    /**
     * 载入本地图片
     *
     * @param id 图片的id
     * @param iv 载入到的 imageview
     */
    public static void loadResource(@DrawableRes int id, @NonNull ImageView iv) {
        // Resource ids are loaded with Glide's default caching, then faded in by fadeInAnimation
        // once the resource is ready.
        Glide.with(iv.getContext())
                .load(id)
                .animate(fadeInAnimation)
                .into(iv);
    }

    /**
     * 载入网络图片
     *
     * @param url 图片地址
     * @param imageView  载入到到的 imageview
     */
    public static void loadUrl(@NonNull String url, @NonNull ImageView imageView) {

        //默认不显示占位图
        ImageLoader.loadUrlWithPlaceholder(url, imageView, 0);

    }

    /**
     * 载入网络图片到imageview，并在载入过程中显示占位图
     *
     * @param url 图片url
     * @param iv  显示的imageview
     * @param placeHolderId  占位图片
     */
    public static void loadUrlWithPlaceholder(@NonNull String url,
                                              @NonNull ImageView iv, @DrawableRes int placeHolderId) {

        // Forwards 0 as the error image, the same value loadUrl uses for no placeholder, so both
        // wrappers end in the one request built by loadUrlWithPlaceholderAndError.
        loadUrlWithPlaceholderAndError(url, iv, placeHolderId, 0);
    }

    /**
     * 载入网络图片到imageView，在载入过程中显示占位图和可选的错误图
     *
     * @param url       图片url
     * @param imageView       显示的imageview
     * @param placeHolderId        占位图片
     * @param errorId          错误图
     */
    public static void loadUrlWithPlaceholderAndError(@NonNull String url,
                                                      @NonNull ImageView imageView, @DrawableRes int placeHolderId, @DrawableRes int errorId) {
        // DiskCacheStrategy.SOURCE keeps only the downloaded original on disk. A later load of the
        // same url at another size decodes again from disk rather than fetching from the network.
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .transform(new com.c.a.a.a.b())
                    .placeholder(placeHolderId)
                    .error(errorId)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

        } catch (IllegalArgumentException e) {
            // Glide.with and into can reject a request with IllegalArgumentException, for example
            // when the view's activity is already destroyed. The load is then dropped, and the
            // view's tag is logged so the failing view can be found.
            Log.wtf("Glide-tag", String.valueOf(imageView.getTag()));
        }
    }

    /**
     * Decodes as a bitmap with no animation, so the placeholder is replaced by the image in one
     * step. setResource writes the bitmap straight into the view.
     */
    public static void loadBitmap(String url, ImageView imageView, @DrawableRes int defaultSrc) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defaultSrc)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(new BitmapImageViewTarget(imageView) {
                    protected void setResource(Bitmap bitmap) {
                        view.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * The loaded bitmap goes only to the callback, because setResource never touches the view. The
     * ImageView still serves as Glide's target for sizing and request tracking, while the callback
     * decides what is shown. The callback must be non-null by the time the load finishes.
     */
    public static void loadBitmapWithCallback(String url, ImageView iv, final BitmapCallback callback) {
        Glide.with(iv.getContext())
                .load(url)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        callback.onBitmapLoaded(bitmap);
                    }
                });
    }

    /**
     * 读取 URL 图片
     *
     * @param urlPath url 地址
     * @param targetImageView 装载 drawable 的 target
     * @param tintTarget 根据图片取色设置背景的 view
     */
    public static void loadWithPaletteTint(String urlPath, @NonNull final ImageView targetImageView, final View tintTarget) {
        // Passes 0 as the placeholder, so no placeholder is shown while loading.
        loadWithPaletteTintAndPlaceholder(urlPath, targetImageView, tintTarget, 0);
    }


    /**
     * The bitmap is center-cropped to the view's size before setResource, shown in
     * targetImageView, then passed to PaletteHelper.applyPaletteColor. That generates the palette
     * asynchronously and sets tintTarget's background and tag to the muted swatch colour, or to a
     * randomly picked fallback colour. The tint can therefore arrive after the image.
     */
    public static void loadWithPaletteTintAndPlaceholder(String urlPath, @NonNull final ImageView targetImageView,
                                                         final View tintTarget, @DrawableRes int placeHolderSrc) {
        Glide.with(targetImageView.getContext())
                .load(urlPath)
                .asBitmap()
                .placeholder(placeHolderSrc)
                .centerCrop()
                .dontAnimate()
                .into(new BitmapImageViewTarget(targetImageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        super.setResource(bitmap);
                        targetImageView.setImageBitmap(bitmap);
                        PaletteHelper.applyPaletteColor(bitmap, tintTarget);
                    }
                });
    }

    /**
     * blur image
     *
     * @param urlPath image's url
     * @param targetImageView target imageview
     */
    public static void loadBlurred(@NonNull String urlPath, ImageView targetImageView) {
        // sizeMultiplier(0.5f) decodes at half the view's size (a 400x300 view gets a 200x150
        // bitmap) before BlurTransformation runs with the argument 40, so the blur works on a
        // quarter of the pixels. crossFade blends from whatever the view showed before.
        Context context = targetImageView.getContext();
        Glide.with(context)
                .load(urlPath)
                .crossFade()
                .sizeMultiplier(0.5f)
                .bitmapTransform(new Transformation[]{new BlurTransformation(context, 40)})
                .into(targetImageView);
    }

    /**
     * 载入 bitmap 到 imageView
     *
     * @param src bitmap's src
     * @param targetImageView target imageview
     * @param cornerRadius Rounded corners
     */
    public static void loadRoundedResource(@DrawableRes int src, @NonNull final ImageView targetImageView,
                                 final float cornerRadius) {

        // The resource itself is the placeholder, so the unrounded image shows while the rounded
        // one is prepared. super.setResource first puts the plain bitmap in the view, then
        // setImageDrawable replaces it with a RoundedBitmapDrawable built from the same
        // center-cropped bitmap.
        final Context context = targetImageView.getContext();
        Glide.with(context)
                .load(src)
                .asBitmap()
                .placeholder(src)
                .centerCrop()
                .dontAnimate()
                .into(new BitmapImageViewTarget(targetImageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        super.setResource(bitmap);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        circularBitmapDrawable.setGravity(Gravity.CENTER);
                        targetImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * 载入网络图片到 imageview ，并且处理为圆角
     *
     * @param urlPath  图片url
     * @param targetImageView imageview
     * @param cornerRadius 圆角半径
     */
    public static void loadRoundedUrl(String urlPath, @NonNull final ImageView targetImageView,
                                 final float cornerRadius) {

        // Unlike loadRoundedResource, super.setResource is not called, so the view only ever
        // receives the rounded drawable. cornerRadius is passed straight to setCornerRadius, so it
        // is in pixels, not dp.
        final Context context = targetImageView.getContext();
        Glide.with(context)
                .load(urlPath)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .into(new BitmapImageViewTarget(targetImageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        circularBitmapDrawable.setGravity(Gravity.CENTER);
                        targetImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * 读取 URL 图片到 targetImageView
     *
     * @param urlPath url 地址
     * @param targetImageView 装载 drawable 的 target
     * @param cornerRadius Rounded corner radius
     * @param defaultSrc 图片载入过程显示占位图
     */
    public static void loadRoundedUrlWithPlaceholder(String urlPath, @NonNull final ImageView targetImageView,
                                 final float cornerRadius, @DrawableRes int defaultSrc) {

        // Same as loadRoundedUrl, except a placeholder is drawn while the url loads. The
        // placeholder is set by Glide directly and is not rounded.
        final Context context = targetImageView.getContext();
        Glide.with(context)
                .load(urlPath)
                .asBitmap()
                .centerCrop()
                .placeholder(defaultSrc)
                .dontAnimate()
                .into(new BitmapImageViewTarget(targetImageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        circularBitmapDrawable.setGravity(Gravity.CENTER);
                        targetImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * setCircular(true) sets the radius to half the shorter bitmap side, so a 120x80 bitmap gets
     * radius 40. Because centerCrop fits the bitmap to the view first, a square view shows a full
     * circle.
     */
    public static void loadCircularUrl(String urlPath, ImageView userPhoto, @DrawableRes int defaultSrc) {
        final Context context = userPhoto.getContext();
        Glide.with(context)
                .load(urlPath)
                .asBitmap()
                .centerCrop()
                .placeholder(defaultSrc)
                .animate(fadeInAnimation)
                .dontAnimate()
                .into(new BitmapImageViewTarget(userPhoto) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        circularBitmapDrawable.setGravity(Gravity.CENTER);
                        userPhoto.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * fromString fixes the model type before imageDecoder installs SafeBitmapDecoder, and load
     * then supplies the url. The image is decoded at half the view's size, and the view's current
     * drawable stays up as the placeholder while loading.
     */
    public static void loadUrlSafely(String urlPath, ImageView userPhoto) {
        final Context context = userPhoto.getContext();
        Glide.with(context)
                .fromString()
                .asBitmap()
                .imageDecoder(new SafeBitmapDecoder(context))
                .load(urlPath)
                .sizeMultiplier(0.5f)
                .placeholder(userPhoto.getDrawable())
                .into(new BitmapImageViewTarget(userPhoto) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (e != null && e.getCause() instanceof OutOfMemoryError) {
                        }
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    /**
     * Same chain as loadUrlSafely, but fromResource makes the model a drawable id.
     */
    public static void loadResourceSafely(@DrawableRes int thumbnailRes, ImageView userPhoto) {
        final Context context = userPhoto.getContext();
        Glide.with(context)
                .fromResource()
                .asBitmap()
                .imageDecoder(new SafeBitmapDecoder(context))
                .load(thumbnailRes)
                .sizeMultiplier(0.5f)
                .placeholder(userPhoto.getDrawable())
                .into(new BitmapImageViewTarget(userPhoto) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (e != null && e.getCause() instanceof OutOfMemoryError) {
                        }
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    /**
     * Catches OutOfMemoryError from the stream decode and rethrows it wrapped in a
     * RuntimeException. It then travels Glide's normal failure path and reaches onLoadFailed as an
     * Exception whose cause is the OutOfMemoryError, which is what the two Safely targets test
     * for.
     */
    static class SafeBitmapDecoder extends StreamBitmapDecoder {

        public SafeBitmapDecoder(Context context) {
            super(context);
        }

        @Override
        public Resource<Bitmap> decode(InputStream source, int width, int height) {
            try {
                return super.decode(source, width, height);
            } catch (OutOfMemoryError e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Receives the decoded bitmap from loadBitmapWithCallback, on the main thread where Glide
     * delivers target results.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }


    /**
     * 预加载图片
     * @param context  context
     * @param url   image url
     */
    public static void preload(Context context, String url) {
        // The url is wrapped as a StringSignature key and handed to preloadWithKey. Two calls with
        // the same url produce equal keys.
        preloadWithKey(context, new StringSignature(url));
    }

    /**
     * Delegates to the module instance for this context. What happens to the key is decided inside
     * DorletorGlideModule.
     */
    public static void preloadWithKey(Context context, Key key) {
        DorletorGlideModule.from(context).preload(key);
    }

    /**
     * download file to cache,to be not futhor download
     * @param context context
     * @param url url
     * @return 发射载入后 bitmap 的 Observable
     */
    public static Observable<Bitmap> downloadBitmapObservable(final Context context, final String url) {
        // Emits one full-size bitmap and completes, or the load's error. The blocking get() runs on the io scheduler,
        // so the decode never runs on the subscriber's thread.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // OnSubscribe is used raw here, so the subscriber arrives as Object and is cast
                // back before use.
                decodeAndEmit((Subscriber<? super Bitmap>) o);
            }

            public void decodeAndEmit(Subscriber<? super Bitmap> subscriber) {
                try {
                    // into(-1, -1) returns a future target, and get() blocks until the bitmap is
                    // decoded or the load fails. A failed load surfaces as ExecutionException.
                    subscriber.onNext(Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(-1, -1)
                            .get());
                    // onCompleted only follows a successful onNext. An interrupted or failed get()
                    // is logged and goes to onError instead, so for these two cases the subscriber
                    // sees exactly one terminal event.
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.error(e.getMessage());
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    Logger.error(e.getMessage());
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io());
    }

}
