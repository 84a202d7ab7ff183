/*
 * Answers whether this app, or a process calling into it, holds a permission, and in debug mode
 * logs each denied one.
 */
package com.ju.cai.calendar.cn.startup.device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class PermissionChecker {
    public static final PermissionChecker instance = new PermissionChecker();

    private PermissionChecker() {
    }

    public final boolean checkPermission(Context context, String permission) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        // A denied permission returns false either way; logging happens only when DebugConfig's
        // flag is on, and by default it is off.
        boolean permissionAllowed = context.checkCallingOrSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
        if (DebugConfig.instance.isDebugEnabled() &&
                !permissionAllowed) {
            Log.e("EasyDeviceInfo", ">\t" + permission);
            Log.w("EasyDeviceInfo", "\nPermission not granted/missing!\nMake sure you have declared the permission in your manifest file (and granted it on API 23+).\n");
        }
        return permissionAllowed;
    }
}
