/*
 * Replaces null or empty strings with DebugConfig's fallback text; a single space counts as
 * non-empty and is returned unchanged.
 */
package com.ju.cai.calendar.cn.startup.device;

public final class StringFallbacks {
    public static final StringFallbacks instance = new StringFallbacks();

    private StringFallbacks() {
    }

    public final String valueOrDefault(String value) {
        return (value == null || value.length() == 0) ? DebugConfig.instance.getUnknownValue() : value;
    }
}
