/*
 * Holds process-wide state for the library: a settable Android Context, plus two lazy references
 * that resolve to the ApiConfigHolder and CommonConfigManager singletons through their provider
 * functions on first access.
 */
package com.fenririx.android.common;

import android.content.Context;

import com.fenririx.android.common.network.ApiConfigHolder;
import com.fenririx.android.common.remoteconfig.CommonConfigManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CommonContext {
    /**
     * Static, so every caller of INSTANCE sees the same value; it stays null until setContext
     * runs.
     */
    private static Context context;
    public static final CommonContext INSTANCE = new CommonContext();

    private static final Lazy<ApiConfigHolder> network = LazyKt.lazy(NetworkProvider.INSTANCE);

    private static final Lazy<CommonConfigManager> configManager = LazyKt.lazy(ConfigManagerProvider.INSTANCE);

    private CommonContext() {}

    public final Context getContext() {
        return context;
    }

    /**
     * Set by the library's caller, usually with the application context.
     */
    public final void setContext(Context context) {
        CommonContext.context = context;
    }
}
