package com.ju.cai.calendar.cn.network;

import a.e.b.h;

import com.ju.cai.calendar.cn.network.apis.UserApi;

public final class UserApiProvider {


  public static final UserApiProvider INSTANCE = new UserApiProvider();

  private UserApiProvider() {
  }

 /**
  * All user calls go through the client held by NetBase, so they share its interceptor, timeouts
  * and converters.
  */
 public final UserApi getUserApi() {
  Object create = NetBase.INSTANCE.getRetrofit().create(UserApi.class);
  h.a(create, "NetBase.getRetrofit().create(UserApi::class.java)");
  return (UserApi) create;
 }
}
