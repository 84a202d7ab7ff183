/*
 * Reads the current config once, when the class loads, into a private static field that later
 * fetches do not update.
 */
package com.fenririx.android.common.remoteconfig;

/**
 * PP隐私政策检查工具
 */

public final class PrivacyHelper {
    private static CommonConfig commonConfig;
    public static final PrivacyHelper INSTANCE = new PrivacyHelper();

    private PrivacyHelper() {
    }

    static {
        commonConfig = CommonConfigManager.INSTANCE.getConfig();
    }
}
