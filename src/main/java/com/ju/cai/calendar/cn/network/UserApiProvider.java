/*
 * Gives callers a UserApi backed by the shared NetBase Retrofit instance; each getUserApi call
 * asks Retrofit for a new proxy.
 */
package com.ju.cai.calendar.cn.network;

import kotlin.jvm.internal.Intrinsics;

import com.ju.cai.calendar.cn.network.apis.UserApi;

public final class UserApiProvider {


  public static final UserApiProvider INSTANCE = new UserApiProvider();

  private UserApiProvider() {
  }

 public final UserApi getUserApi() {
  UserApi userApi = NetBase.INSTANCE.getRetrofit().create(UserApi.class);
  Intrinsics.checkExpressionValueIsNotNull(userApi, "NetBase.getRetrofit().create(UserApi::class.java)");
  return userApi;
 }
}
