/*
 * Static settings read by PermissionChecker and StringFallbacks: a debug logging flag, off by
 * default, and the "unknown" fallback text.
 */
package com.ju.cai.calendar.cn.startup.device;

public final class DebugConfig {
    private static boolean debugEnabled = false;
    private static String unknownValue = "unknown";
    public static final DebugConfig instance = new DebugConfig();

    private DebugConfig() {
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public final String getUnknownValue() {
        return unknownValue;
    }
}
