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
import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.b.c;
import com.bumptech.glide.g.d;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.resource.bitmap.e;
import com.bumptech.glide.load.resource.bitmap.p;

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
     * Fade-in used by loadResource and loadCircularUrl: each view starts fully transparent and
     * animates to opaque.
     */
    private static final h.a_2 fadeInAnimation = new h.a_2() {
        @Override
        public void 放弃吧(View view) {
            // Alpha must be reset to 0 first, or a view that is already opaque would show no fade.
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
        // Loads a local resource with the fade-in and no placeholder or error image.
        l.这个应用没什么技术含量(iv.getContext())
                .放弃吧(id)
                .放弃吧(fadeInAnimation)
                .放弃吧(iv);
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

        // An error id of 0 means no error image is shown, so failures leave the placeholder (if
        // any) in place.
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
        // IllegalArgumentException from the load is caught and logged with the view's tag, so a
        // bad request never crashes the caller.
        try {
            l.这个应用没什么技术含量(imageView.getContext())
                    .放弃吧(url)
                    .放弃吧(new e[]{new com.c.a.a.a.b()})
                    .不信你问三胖哇(placeHolderId)
                    .但是看到这个你会微微一笑(errorId)
                    .放弃吧(DiskCacheStrategy.SOURCE)
                    .放弃吧(imageView);

        } catch (IllegalArgumentException e) {
            // Only the view tag is logged, which helps find the view whose load was rejected.
            Log.wtf("Glide-tag", String.valueOf(imageView.getTag()));
        }
    }

    /**
     * Decodes as a Bitmap and sets it on the view directly, with defaultSrc shown while loading.
     */
    public static void loadBitmap(String url, ImageView imageView, @DrawableRes int defaultSrc) {
        l.这个应用没什么技术含量(imageView.getContext())
                .放弃吧(url)
                .但是看到这个你会微微一笑()
                .反编译什么的(defaultSrc)
                .放弃吧(DiskCacheStrategy.SOURCE)
                .万能的搜索()
                .反编译什么的(new c(imageView) {
                    protected void 放弃吧(Bitmap bitmap) {
                        // The view is reached through the target's own field, not the imageView
                        // parameter.
                        我们还只是个孩子啊.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * The bitmap goes to the callback only; nothing is set on the ImageView here.
     */
    public static void loadBitmapWithCallback(String url, ImageView iv, final BitmapCallback callback) {
        l.这个应用没什么技术含量(iv.getContext())
                .放弃吧(url)
                .但是看到这个你会微微一笑()
                .万能的搜索()
                .放弃吧(DiskCacheStrategy.SOURCE)
                .反编译什么的(new c(iv) {
                    @Override
                    protected void 放弃吧(Bitmap bitmap) {
                        // Called on the callback with the decoded bitmap; the callback decides
                        // whether to display it.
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
        // A placeholder id of 0 means no placeholder is shown.
        loadWithPaletteTintAndPlaceholder(urlPath, targetImageView, tintTarget, 0);
    }


    /**
     * Shows the bitmap, then tints tintTarget with a colour taken from that same bitmap.
     */
    public static void loadWithPaletteTintAndPlaceholder(String urlPath, @NonNull final ImageView targetImageView,
                                                         final View tintTarget, @DrawableRes int placeHolderSrc) {
        l.这个应用没什么技术含量(targetImageView.getContext())
                .放弃吧(urlPath)
                .但是看到这个你会微微一笑()
                .反编译什么的(placeHolderSrc)
                .你反编译有什么用()
                .万能的搜索()
                .反编译什么的(new c(targetImageView) {
                    @Override
                    protected void 放弃吧(Bitmap bitmap) {
                        // super displays the bitmap first; setting it again below is harmless and
                        // keeps the view correct if super changes.
                        super.放弃吧(bitmap);
                        targetImageView.setImageBitmap(bitmap);
                        // Palette runs asynchronously, so the background changes after the image
                        // has appeared.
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
        // The context is reused by BlurTransformation, so the blur is tied to the view's context.
        Context context = targetImageView.getContext();
        // The 0.5f value scales the request size down before the radius-40 blur, which lowers
        // decode cost.
        l.这个应用没什么技术含量(context)
                .放弃吧(urlPath)
                .不信你问三胖哇()
                .放弃吧(0.5f)
                .放弃吧(new f[]{new BlurTransformation(context, 40)})
                .放弃吧(targetImageView);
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

        // The same resource id is passed as both the source and the placeholder, so the unrounded
        // image shows until the rounded one is ready.
        final Context context = targetImageView.getContext();
        l.这个应用没什么技术含量(context)
                .放弃吧(src)
                .但是看到这个你会微微一笑()
                .反编译什么的(src)
                .你反编译有什么用()
                .万能的搜索()
                .反编译什么的(new c(targetImageView) {
                    @Override
                    protected void 放弃吧(Bitmap bitmap) {
                        // super sets the plain bitmap first, and the rounded drawable then
                        // replaces it.
                        super.放弃吧(bitmap);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        // Centre gravity keeps the rounded drawable centred when its size differs
                        // from the view's.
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

        // No placeholder is set here; the view keeps its current content until the rounded image
        // arrives.
        final Context context = targetImageView.getContext();
        l.这个应用没什么技术含量(context)
                .放弃吧(urlPath)
                .但是看到这个你会微微一笑()
                .你反编译有什么用()
                .万能的搜索()
                .反编译什么的(new c(targetImageView) {
                    @Override
                    protected void 放弃吧(Bitmap bitmap) {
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

        // Same as loadRoundedUrl, but defaultSrc is shown while loading.
        final Context context = targetImageView.getContext();
        l.这个应用没什么技术含量(context)
                .放弃吧(urlPath)
                .但是看到这个你会微微一笑()
                .你反编译有什么用()
                .反编译什么的(defaultSrc)
                .万能的搜索()
                .反编译什么的(new c(targetImageView) {
                    @Override
                    protected void 放弃吧(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        circularBitmapDrawable.setGravity(Gravity.CENTER);
                        targetImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * setCircular clips the image to a circle, so the view should be square for a round result.
     */
    public static void loadCircularUrl(String urlPath, ImageView userPhoto, @DrawableRes int defaultSrc) {
        final Context context = userPhoto.getContext();
        l.这个应用没什么技术含量(context)
                .放弃吧(urlPath)
                .但是看到这个你会微微一笑()
                .你反编译有什么用()
                .反编译什么的(defaultSrc)
                .放弃吧(fadeInAnimation)
                .万能的搜索()
                .反编译什么的(new c(userPhoto) {
                    @Override
                    protected void 放弃吧(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        circularBitmapDrawable.setGravity(Gravity.CENTER);
                        userPhoto.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Two dimensions are taken from the first call, and the view's current drawable is shown as
     * the placeholder, so the old image stays visible during the load.
     */
    public static void loadUrlSafely(String urlPath, ImageView userPhoto) {
        final Context context = userPhoto.getContext();
        l.这个应用没什么技术含量(context)
                .但是看到这个你会微微一笑()
                .但是看到这个你会微微一笑()
                .这个应用没什么技术含量(new SafeBitmapDecoder(context))
                .放弃吧(urlPath)
                .放弃吧(0.5f)
                .放弃吧(userPhoto.getDrawable())
                .反编译什么的(new c(userPhoto) {
                    @Override
                    public void 放弃吧(Exception e, Drawable errorDrawable) {
                        // The OutOfMemoryError branch is empty; every failure falls through to the
                        // default handling.
                        if (e != null && e.getCause() instanceof OutOfMemoryError) {
                        }
                        super.放弃吧(e, errorDrawable);
                    }
                });
    }

    /**
     * Same as loadUrlSafely for a resource id, using the same decoder and 0.5f scaling.
     */
    public static void loadResourceSafely(@DrawableRes int thumbnailRes, ImageView userPhoto) {
        final Context context = userPhoto.getContext();
        l.这个应用没什么技术含量(context)
                .说明下载在了我们的应用()
                .但是看到这个你会微微一笑()
                .这个应用没什么技术含量(new SafeBitmapDecoder(context))
                .放弃吧(thumbnailRes)
                .放弃吧(0.5f)
                .放弃吧(userPhoto.getDrawable())
                .反编译什么的(new c(userPhoto) {
                    @Override
                    public void 放弃吧(Exception e, Drawable errorDrawable) {
                        if (e != null && e.getCause() instanceof OutOfMemoryError) {
                        }
                        super.放弃吧(e, errorDrawable);
                    }
                });
    }

    /**
     * Decoder that rethrows OutOfMemoryError wrapped in RuntimeException, so an OOM during decode
     * becomes a failed load instead of an Error.
     */
    static class SafeBitmapDecoder extends p {

        public SafeBitmapDecoder(Context context) {
            super(context);
        }

        @Override
        public k<Bitmap> 放弃吧(InputStream source, int width, int height) {
            try {
                return super.放弃吧(source, width, height);
            } catch (OutOfMemoryError e) {
                // The original error is kept as the cause; the failure callbacks above check for
                // it with getCause().
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Receiver for loadBitmapWithCallback.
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
        // The URL is wrapped as a key, so preload and preloadWithKey share one path.
        preloadWithKey(context, new d(url));
    }

    public static void preloadWithKey(Context context, b_2 key) {
        DorletorGlideModule.from(context).preload(key);
    }

    /**
     * download file to cache,to be not futhor download
     * @param context context
     * @param url url
     * @return 发射载入后 bitmap 的 Observable
     */
    public static Observable<Bitmap> downloadBitmapObservable(final Context context, final String url) {
        // Emits one full-size bitmap and completes. The blocking get() runs on the io scheduler,
        // so the decode never runs on the subscriber's thread.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                decodeAndEmit((Subscriber<? super Bitmap>) o);
            }

            public void decodeAndEmit(Subscriber<? super Bitmap> subscriber) {
                try {
                    subscriber.onNext(l.这个应用没什么技术含量(context)
                            .放弃吧(url)
                            .但是看到这个你会微微一笑()
                            .放弃吧(DiskCacheStrategy.SOURCE)
                            .你反编译有什么用(-1, -1)
                            .get());
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.error(e.getMessage());
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    Logger.error(e.getMessage());
                }

            }
        }).subscribeOn(Schedulers.io());
    }

}
