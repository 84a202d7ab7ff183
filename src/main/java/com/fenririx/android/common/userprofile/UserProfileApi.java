/*
 * Exposes the user profile query through a singleton that forwards each request to one Retrofit
 * service, created once in a static field when the class loads.
 */
package com.fenririx.android.common.userprofile;

import com.fenririx.android.common.network.RetrofitFactory;
import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;

public final class UserProfileApi {
    public static final UserProfileApi INSTANCE = new UserProfileApi();

    private UserProfileApi() {
    }

    private static final UserProfileApiService api = RetrofitFactory.INSTANCE.createRetrofit(null)
            .create(UserProfileApiService.class);

    /**
     * Returns the service's Observable as is, with no threading, transformer or error handling
     * added here.
     */
    public final Observable<HttpBaseResp<UserProfileResp>> queryUserProfile(UserProfileReq req) {
        return api.queryUserProfile(req);
    }

}
