/*
 * Process-wide registry of device info helpers, built once from a context by init and read through
 * getters. init is synchronized and guarded by a flag, so concurrent or repeated calls create the
 * helpers once, and any later context is ignored. WifiStateMapper reads getNetwork on each poll
 * tick, so init has to run before the Wi-Fi poll starts.
 */
package com.ju.cai.calendar.cn.startup.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.ju.cai.calendar.cn.startup.device.BatteryInfo;
import com.ju.cai.calendar.cn.startup.device.BluetoothInfo;
import com.ju.cai.calendar.cn.startup.device.DisplayInfo;
import com.ju.cai.calendar.cn.startup.device.EmptyInfo;
import com.ju.cai.calendar.cn.startup.device.LocationInfo;
import com.ju.cai.calendar.cn.startup.device.NetworkInfo;
import com.ju.cai.calendar.cn.startup.device.NfcInfo;
import com.ju.cai.calendar.cn.startup.device.SensorInfo;
import com.ju.cai.calendar.cn.startup.device.StorageInfo;
import com.ju.cai.calendar.cn.startup.device.TelephonyInfo;
import com.ju.cai.calendar.cn.startup.device.WifiInfo;

public final class DeviceManager {
    /**
     * Keeps the first context init receives, for the life of the process.
     */
    public static Context context;
    private static TelephonyInfo telephony;
    private static SensorInfo sensors;
    private static EmptyInfo empty;
    private static WifiInfo wifi;
    private static BluetoothInfo bluetooth;
    private static LocationInfo location;
    private static NetworkInfo network;
    private static NfcInfo nfc;
    private static BatteryInfo battery;
    private static StorageInfo storage;
    private static DisplayInfo display;
    public static final DeviceManager instance = new DeviceManager();
    private static boolean initialized = false;

    private DeviceManager() {
    }

    /**
     * Throws UninitializedPropertyAccessException naming "network" when init has not run.
     */
    public final NetworkInfo getNetwork() {
        NetworkInfo networkInfo = network;
        if (networkInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("network");
        }
        return networkInfo;
    }

    // Creates every device info helper once.
    public final synchronized void init(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        if (initialized) {
            return;
        }
        context = ctx;
        Context context = DeviceManager.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        telephony = new TelephonyInfo(context);
        sensors = new SensorInfo(context);
        empty = new EmptyInfo();
        wifi = new WifiInfo(context);
        bluetooth = new BluetoothInfo(context);
        location = new LocationInfo(context);
        nfc = new NfcInfo(context);
        battery = new BatteryInfo(context);
        storage = new StorageInfo(context);
        network = new NetworkInfo(context);
        display = new DisplayInfo(context);
        // Set last, so if any constructor throws, the flag stays false and a later init call
        // rebuilds every helper.
        initialized = true;
    }
}
