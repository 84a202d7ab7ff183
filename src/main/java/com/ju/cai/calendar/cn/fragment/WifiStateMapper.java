package com.ju.cai.calendar.cn.fragment;

import a.e.b.h;
import a.h_2;

import android.util.Log;

import com.ju.cai.calendar.cn.startup.sdk.DeviceManager;

import io.reactivex.c.g;

/**
 * Turns each interval tick into a pair of connected flag and network name, read from
 * DeviceManager. DeviceManager.init must have run before the first tick.
 */
final class WifiStateMapper<T, R> implements g<T, R> {
    public static final WifiStateMapper instance = new WifiStateMapper();

    public final h_2<Boolean, String> mapWifiState(Long it) {
        h.b(it, "it");
        Log.d("WifiFragment1111", "updateWifiState");
        boolean isConnected = DeviceManager.instance.getNetwork().isConnected();
        // When not connected the name is an empty string. A null SSID gets a fixed fallback label,
        // but an empty SSID is passed on unchanged.
        String wifiName = "";
        if (isConnected) {
            wifiName = DeviceManager.instance.getNetwork().getSsid();
            if (wifiName == null) {
                wifiName = "未知网络";
            }
        }
        return new h_2(Boolean.valueOf(isConnected), wifiName);
    }

    @Override
    public Object apply(Object value) {
        return this.mapWifiState((Long) value);
    }
}
