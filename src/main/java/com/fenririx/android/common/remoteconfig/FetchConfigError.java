package com.fenririx.android.common.remoteconfig;

import a.e.a.c;
import a.p;

import io.reactivex.c.f;

final class FetchConfigError<T> implements f<Throwable> {
    c onResult;

    /**
     * 配置拉取失败回调
     *
     * @param throwable 异常
     */
    @Override
    public final void a(Throwable throwable) {
        throwable.printStackTrace();
        // The query flag is cleared on failure too, so a retry is possible.
        CommonConfigManager.setQueryingCommonConfig(CommonConfigManager.INSTANCE, false);
        c callBack = onResult;
        // Reports failure together with the cached config, or the default if nothing is cached.
        p result = callBack != null ? (p) ((c) callBack).invoke(false, CommonConfigManager.INSTANCE.getConfig()) : null;
    }
}
