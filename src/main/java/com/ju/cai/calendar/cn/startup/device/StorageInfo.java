/*
 * Wraps a Context for storage queries; the Kotlin null check in the constructor throws on null
 * before the field is set.
 */
package com.ju.cai.calendar.cn.startup.device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Holds the context it was built with; DeviceManager.init builds one.
 */
public final class StorageInfo {
    private final Context context;

    public StorageInfo(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
