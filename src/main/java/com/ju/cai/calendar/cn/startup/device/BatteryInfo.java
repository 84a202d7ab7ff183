/*
 * Holds the context that DeviceManager.init passes in; Intrinsics throws for a null one. The
 * companion object has no members, and the class exposes no methods.
 */
package com.ju.cai.calendar.cn.startup.device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class BatteryInfo {
    private final Context context;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public BatteryInfo(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
