/*
 * Checks and requests single runtime permissions through the support library, and opens the app's
 * system settings page, where a denied permission can be granted by hand.
 */
package com.dorletor.app.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /** The request code that DorletorActivity.onRequestPermissionsResult looks at. */
    public static final int REQUEST_CODE = 100;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission) {
        // One permission per request, always under REQUEST_CODE; the answer arrives later in the
        // activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    public static void openAppSettings(Activity activity) {
        // The package: Uri selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
