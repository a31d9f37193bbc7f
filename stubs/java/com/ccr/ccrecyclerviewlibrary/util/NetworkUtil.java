// Stand-in for the ccrecyclerviewlibrary network helper (not served): asks the platform whether a network is connected.
package com.ccr.ccrecyclerviewlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /** true when the device has a connected network. */
    public static boolean checkConnection(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
