/*
 * Reports whether the device has a connected active network, read from the system connectivity
 * service.
 */
package com.dorletor.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // When there is no active network the info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
