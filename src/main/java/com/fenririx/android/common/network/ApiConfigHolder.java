/*
 * Static holder for the app's ApiConfig, which RetrofitFactory reads, and for the last server
 * timestamp, which HttpResultTransformer writes from each response.
 */
package com.fenririx.android.common.network;

public final class ApiConfigHolder {
    private static ApiConfig config;
    /**
     * Holds the value getServerSecondTimestamp returned for the latest response; the instance
     * setter writes this static field.
     */
    private static long timestamp;
    public static final ApiConfigHolder INSTANCE = new ApiConfigHolder();

    private ApiConfigHolder() {}

    public static final ApiConfig getConfig() {
        return config;
    }

    /**
     * Stored by the library's caller, before the first request.
     */
    public static final void setConfig(ApiConfig config) {
        ApiConfigHolder.config = config;
    }

    public final void setTimestamp(long timestamp) {
        ApiConfigHolder.timestamp = timestamp;
    }
}
