/*
 * Handles a failed config fetch on the main thread. It prints the error and clears the busy flag
 * so a new fetch can start. It then passes false and the cached or default config to the callback,
 * if one is set.
 */
package com.fenririx.android.common.remoteconfig;

import kotlin.jvm.functions.Function2;

import io.reactivex.functions.Consumer;

final class FetchConfigError implements Consumer<Throwable> {
    Function2 onResult;

    /**
     * 配置拉取失败回调
     *
     * @param throwable 异常
     */
    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        CommonConfigManager.setQueryingCommonConfig(CommonConfigManager.INSTANCE, false);
        Function2 callBack = onResult;
        if (callBack != null) {
            callBack.invoke(false, CommonConfigManager.INSTANCE.getConfig());
        }
    }
}
