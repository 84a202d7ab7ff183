/*
 * Maps each poll tick to a Pair of connection flag and network name, read from DeviceManager's
 * network helper, which init must have created. The tick value is only checked for null. A
 * disconnected network gives an empty name, and a connected one with a null SSID gives a fixed
 * fallback label.
 */
package com.ju.cai.calendar.cn.fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import android.util.Log;

import com.ju.cai.calendar.cn.startup.sdk.DeviceManager;

import io.reactivex.functions.Function;

final class WifiStateMapper<T, R> implements Function<T, R> {
    public static final WifiStateMapper instance = new WifiStateMapper();

    public final Pair<Boolean, String> mapWifiState(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Log.d("WifiFragment1111", "updateWifiState");
        boolean isConnected = DeviceManager.instance.getNetwork().isConnected();
        String wifiName = "";
        if (isConnected) {
            wifiName = DeviceManager.instance.getNetwork().getSsid();
            if (wifiName == null) {
                wifiName = "未知网络";
            }
        }
        return new Pair(Boolean.valueOf(isConnected), wifiName);
    }

    @Override
    public Object apply(Object value) {
        return this.mapWifiState((Long) value);
    }
}
