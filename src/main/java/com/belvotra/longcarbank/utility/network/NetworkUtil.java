/*
 * Reports the active connection as a short uppercase label that callers can compare as a string.
 * The label is "NONE" when there is no connected network.
 */
package com.belvotra.longcarbank.utility.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * 当前网络类型："WIFI"、"MOBILE"、其他网络的类型名（大写），无网络时为 "NONE"
     */
    public static String GetNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either a missing ConnectivityManager or no active network leads to "NONE".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // Locale.US keeps the uppercase result stable on every device; a Turkish locale, for
        // example, would uppercase "i" to a dotted "İ".
        return info.getTypeName().toUpperCase(Locale.US);
    }
}
