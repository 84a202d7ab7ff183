/*
 * Declares the Retrofit endpoint that posts a UserProfileReq as the request body and wraps the
 * reply in HttpBaseResp.
 */
package com.fenririx.android.common.userprofile;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserProfileApiService {
    /**
     * 查询用户画像
     */
    @POST("mig/common/v1/user-profile")
	Observable<HttpBaseResp<UserProfileResp>> queryUserProfile(@Body UserProfileReq req);
    
}
