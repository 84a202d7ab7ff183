/*
 * Retrofit interface that posts a CommonConfigReq as the request body to a path relative to the
 * client's base URL, and emits the reply wrapped in HttpBaseResp.
 */
package com.fenririx.android.common.remoteconfig;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonConfigService {

    /**
     * 拉取公共配置
     *
     * @param params 请求体
     */
    @POST("mig/common/v1/config")
    Observable<HttpBaseResp<CommonConfig>> queryCommonConfig(@Body CommonConfigReq params);
}
