/*
 * A zero-argument Kotlin function object whose invoke returns CommonConfigManager.INSTANCE;
 * CommonContext hands its single INSTANCE to LazyKt.lazy, so the manager is fetched only on first
 * access.
 */
package com.fenririx.android.common;

import com.fenririx.android.common.remoteconfig.CommonConfigManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigManagerProvider extends Lambda<CommonConfigManager> implements Function0<CommonConfigManager> {
    public static final ConfigManagerProvider INSTANCE = new ConfigManagerProvider();

    ConfigManagerProvider() {
        super(0);
    }

    public final CommonConfigManager get() {
        return CommonConfigManager.INSTANCE;
    }

    @Override
    public CommonConfigManager invoke() {
        return get();
    }
}
