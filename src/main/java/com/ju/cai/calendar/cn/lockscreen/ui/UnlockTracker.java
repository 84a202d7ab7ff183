/*
 * Singleton called by LockScreenReceiver on each user-present broadcast. reportUnlock only passes
 * the fixed tag "Tigger_unlock" to FileHelper.validatePath.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import com.ju.cai.calendar.cn.utils.FileHelper;

public final class UnlockTracker {
    public final void reportUnlock() {
        FileHelper.instance.validatePath("Tigger_unlock");
    }

    private UnlockTracker() {
    }

    public static final UnlockTracker INSTANCE;

    static {
        INSTANCE = new UnlockTracker();
    }
}
