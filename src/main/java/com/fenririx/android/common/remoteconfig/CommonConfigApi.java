/*
 * Holds one CommonConfigService built by Retrofit when the class first loads, and passes config
 * queries straight to it. The returned Observable does no network work until it is subscribed.
 */
package com.fenririx.android.common.remoteconfig;

import com.fenririx.android.common.network.RetrofitFactory;
import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;

/**
 * 从远端拉取配置
 */

public final class CommonConfigApi {
    public static final CommonConfigApi INSTANCE = new CommonConfigApi();
    private static final CommonConfigService api = RetrofitFactory.INSTANCE.createRetrofit(null).create(CommonConfigService.class);

    private CommonConfigApi() {
    }

    public final Observable<HttpBaseResp<CommonConfig>> queryCommonConfig(CommonConfigReq req) {
        return api.queryCommonConfig(req);
    }
}
