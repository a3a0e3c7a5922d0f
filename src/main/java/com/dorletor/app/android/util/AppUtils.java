/*
 * Static helpers that share no state, called straight from the app's screens: package and device
 * queries, an app-store hand-off for updates, duration text, image URLs with a processing query
 * added, TextView spans for a coloured link or an inline drawable, and checks on typed input. The
 * three image-URL builders follow one recipe: keep the scheme, host and path of the given URL,
 * drop its query, and append the processing steps as path segments after a literal "?". The
 * drawable span measures and draws its image centred on the text line.
 */
package com.dorletor.app.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dorletor.app.android.link.ClickableLink;
import com.dorletor.app.android.link.LinkApplier;
import com.google.android.exoplayer2.C;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods for the app.
 */
public class AppUtils {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // The app looks up its own package, so a NameNotFoundException is rethrown unchecked
            // as IllegalStateException and callers need no checked catch.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An id made from the build's hardware fields, the same on every call on one device. */
    public static String getDeviceId() {
        // The hardware fields are joined in a fixed order, and nameUUIDFromBytes hashes them into
        // a name-based UUID, so equal fields always give the same id. getBytes uses the platform
        // default charset.
        String id = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.SERIAL;
        return UUID.nameUUIDFromBytes(id.getBytes()).toString();
    }

    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, which counts as not running. Only a process
        // named exactly like the package matches, so a process named with a ":" suffix does not.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The new version is had from the app store. */
    public static void downloadUpdate(Activity activity) {
        openAppStore(activity);
    }

    public static void openAppStore(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            DensityUtils.showToast(activity, "没有找到应用市场");
        }
    }

    //格式化 duration
    public static String formatDuration(long duration) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        // unknown/unset time marker is treated as zero
        if (duration == C.TIME_UNSET) {
            // TIME_UNSET marks an unknown duration, which shows as "00:00".
            duration = 0;
        }
        // Adding 500 before dividing rounds to the nearest second. For example 3,725,400 ms gives
        // 3725 s, then 5 s, 2 min and 1 h, so "1:02:05"; 59,499 ms gives 59 s, so "00:59".
        long totalSeconds = (duration + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * format short duration time to 00:00 or 00:00:00 by milliseconds
     */
    public static String formatShortDuration(int milliseconds) {
        // Unlike formatDuration this truncates, and it shows hours with two digits taken modulo
        // 24. For example 3,725,999 ms gives 3725 s and "01:02:05", while 90,000,000 ms (25 h)
        // shows as "01:00:00".
        int totalSeconds = milliseconds / 1000;
        int totalMinutes = totalSeconds / 60;
        int totalHours = totalSeconds / 3600;
        //0 ~ 59
        int seconds = totalSeconds % 60;
        //0 ~ 23
        int hours = totalHours % 24;
        //0 ~ 59
        int minutes = totalMinutes % 60;
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String makeResizedImageUrl(String url, int w, int h) {
        Uri oldUri = Uri.parse(url);
        String scheme = oldUri.getScheme();
        String authority = oldUri.getAuthority();
        String path = oldUri.getEncodedPath();

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.authority(authority);
        builder.appendEncodedPath(path.substring(1) + "?imageView2/1/");
        builder.appendEncodedPath("w");
        builder.appendEncodedPath(String.valueOf(w));
        builder.appendEncodedPath("h");
        builder.appendEncodedPath(String.valueOf(h));
        return builder.build().toString();
    }

    public static String makeThumbnailUrl(String url, int w, int h) {
        Uri oldUri = Uri.parse(url);
        String scheme = oldUri.getScheme();
        String authority = oldUri.getAuthority();
        String path = oldUri.getEncodedPath();

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.authority(authority);
        builder.appendEncodedPath(path.substring(1) + "?imageMogr2");
        builder.appendEncodedPath("thumbnail");
        builder.appendEncodedPath(w + "x" + h);
        return builder.build().toString();
    }

    /**
     * 获取默认的模糊图的url
     */
    public static String makeDefaultBlurUrl(String url, int w, int h) {
        // The default blur is radius 40 with sigma 15.
        return makeBlurredThumbnailUrl(url, w, h, 40, 15);
    }

    public static String makeBlurredThumbnailUrl(String url, int w, int h, int blur, int sigma) {
        Uri oldUri = Uri.parse(url);
        String scheme = oldUri.getScheme();
        String authority = oldUri.getAuthority();
        String path = oldUri.getEncodedPath();

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.authority(authority);
        builder.appendEncodedPath(path.substring(1) + "?imageMogr2");
        builder.appendEncodedPath("thumbnail");
        builder.appendEncodedPath(w + "x" + h);
        builder.appendEncodedPath("blur");
        // With the defaults the result ends in "?imageMogr2/thumbnail/200x100/blur/40x15".
        builder.appendEncodedPath(blur + "x" + sigma);
        return builder.build().toString();
    }

    public static void setClickableLink(String name, TextView tv,
                                        @ColorRes int textColorResId,
                                        ClickableLink.LinkClickListener listener) {
        ClickableLink link = new ClickableLink(name);
        link.setLinkClickListener(listener);
        link.setUnderlined(false);
        // The colour resource is resolved to a colour int once, when the link is built.
        link.setColor(ContextCompat.getColor(tv.getContext(), textColorResId));
        LinkApplier.forView(tv).with(link).apply();
    }

    public static void setTextWithImage(TextView textView, CharSequence text, int start, int end,
                                        @DrawableRes int resId) {
        // A tint of -1 means the drawable is drawn with its own colours.
        setTextWithTintedImage(textView, text, start, end, resId, -1);
    }

    public static void setTextWithTintedImage(TextView textView, CharSequence text, int start,
                                              int end, @DrawableRes int resId,
                                              @ColorInt final int tintColor) {
        final TextView tv = textView;
        Context context = textView.getContext();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ImageSpan(context, resId) {
                              // keeps the image vertically centred on the text line
                              @Override
                              public int getSize(Paint paint, CharSequence text, int start, int end,
                                                 Paint.FontMetricsInt fm) {
                                  Drawable d = getDrawable();
                                  Rect bounds = d.getBounds();
                                  // fm is non-null only while the line is measured. Setting ascent
                                  // and descent around the drawable's middle sizes the line to the
                                  // drawable. For example, with a font height of 40 and a drawable
                                  // height of 48, centerY is 10 and the half height is 24, so
                                  // ascent is -34 and descent is 14: 48 px in all.
                                  if (fm != null) {
                                      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                                      int fontHeight = fmPaint.bottom - fmPaint.top;
                                      int drHeight = bounds.bottom - bounds.top;

                                      int centerY = fontHeight / 4;
                                      int halfDrHeight = drHeight / 2;

                                      int top = halfDrHeight - centerY;
                                      int bottom = halfDrHeight + centerY;

                                      fm.ascent = -bottom;
                                      fm.top = -bottom;
                                      fm.bottom = top;
                                      fm.descent = top;
                                  }
                                  // The width reported is bounds.right, which equals the
                                  // drawable's width only while bounds.left is 0.
                                  return bounds.right;
                              }

                              @Override
                              public void draw(Canvas canvas, CharSequence text, int start, int end,
                                               float x, int top, int y, int bottom, Paint paint) {

                                  Drawable b = getDrawable();
                                  if (tintColor != -1) {
                                      int[] states = tv.getDrawableState();
                                      // SRC_IN keeps the drawable's shape and paints it all in the
                                      // tint. valueOf makes a single-colour list, so the view's
                                      // state never changes the colour.
                                      b.setColorFilter(ColorStateList.valueOf(tintColor)
                                              .getColorForState(states, 0), PorterDuff.Mode.SRC_IN);
                                  }
                                  canvas.save();
                                  // This centres the drawable in the line box, then moves it up 1
                                  // px. For example, top 0, bottom 60 and a drawable 48 high give
                                  // 6, drawn at 5.
                                  int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

                                  canvas.translate(x, transY - 1);
                                  b.draw(canvas);
                                  canvas.restore();
                              }
                          }, start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(spannable);
    }

    public static boolean isPhoneNumber(String phoneNum) {
        // The pattern needs exactly 11 characters: a 1, one character from the class, then nine
        // digits. So 13812345678 matches and 12812345678 does not.
        Pattern phoneNumPattern = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
        Matcher matcher = phoneNumPattern.matcher(phoneNum);
        return matcher.matches();
    }

    public static boolean isValidUsername(String username) {
        // Only 6 to 16 lower-case ASCII letters pass: "abcdef" does, "abc123" and "Abcdef" do not.
        Pattern usernamePattern = Pattern.compile("^[a-z]{6,16}$");
        Matcher matcher = usernamePattern.matcher(username);
        return matcher.matches();
    }

    public static String randomAlphanumeric(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) covers every index of the 62-character alphabet. A length of 0 or less
            // skips the loop and returns "".
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}
