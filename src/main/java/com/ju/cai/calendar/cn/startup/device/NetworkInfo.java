/*
 * Answers two Wi-Fi questions from the Context's system services: whether the active network is a
 * connected Wi-Fi one, and the current network's name. Each call reads the services afresh, so
 * answers follow the live state, and a missing service or missing data gives false or null instead
 * of an exception.
 */
package com.ju.cai.calendar.cn.startup.device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Reads the Wi-Fi connection state from the system services of the context it was built with.
 */
public final class NetworkInfo {
    private final Context context;

    public NetworkInfo(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /** True while the active network is a connected Wi-Fi network. */
    public final boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a device with no active network both end as null here,
        // so isConnected returns false.
        android.net.NetworkInfo active = manager != null ? manager.getActiveNetworkInfo() : null;
        return active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Name of the connected Wi-Fi network without its quotes, or null when the system hides it. */
    public final String getSsid() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
        String ssid = info != null ? info.getSSID() : null;
        // WifiManager reports UNKNOWN_SSID when it will not reveal the name; that value and a
        // missing service or connection info all map to null.
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        // Android wraps a UTF-8 name in double quotes, so "\"Home\"" becomes Home; every quote is
        // removed, including any inside the name itself.
        return ssid.replace("\"", "");
    }
}
