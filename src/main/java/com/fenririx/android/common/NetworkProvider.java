/*
 * Same pattern for the network side: a zero-argument Kotlin function whose invoke returns
 * ApiConfigHolder.INSTANCE, which CommonContext uses to build a lazy reference.
 */
package com.fenririx.android.common;

import com.fenririx.android.common.network.ApiConfigHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkProvider extends Lambda<ApiConfigHolder> implements Function0<ApiConfigHolder> {
    public static final NetworkProvider INSTANCE = new NetworkProvider();

    NetworkProvider() {
        // The 0 is the function arity that Kotlin's Lambda records.
        super(0);
    }

    public final ApiConfigHolder get() {
        return ApiConfigHolder.INSTANCE;
    }

    @Override
    public ApiConfigHolder invoke() {
        return get();
    }
}
