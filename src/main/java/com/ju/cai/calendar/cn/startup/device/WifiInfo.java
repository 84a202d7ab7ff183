/*
 * Keeps the non-null context from DeviceManager.init; no method here reads it.
 */
package com.ju.cai.calendar.cn.startup.device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class WifiInfo {
    private final Context context;

    public WifiInfo(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
