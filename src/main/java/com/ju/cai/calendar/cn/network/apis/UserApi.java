/*
 * Retrofit endpoints for user feedback and coin info. The feedback path starts with a slash, so
 * Retrofit resolves it from the host root and not under the base URL path; the coin info path is
 * relative to the base URL.
 */
package com.ju.cai.calendar.cn.network.apis;

import com.ju.cai.calendar.cn.model.BaseResponse;
import com.ju.cai.calendar.cn.model.UserFeedBackBean;
import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {


    @FormUrlEncoded
    @POST("/a/fortune_calendar/open/user/feedback")
    Observable<BaseResponse<UserFeedBackBean>> userFeedBack(
            @Field("mail") String mail,
            @Field("content") String content);


    @POST("walking/coins/info/get")
    Observable<HttpBaseResp<CoinInfoData>> queryInfo();

}
