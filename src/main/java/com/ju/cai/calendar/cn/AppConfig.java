/*
 * Supplies device identifiers: the device id comes from the shared TokenPool token, and a fixed
 * fallback id is also offered.
 */
package com.ju.cai.calendar.cn;

import com.ju.cai.calendar.cn.network.TokenPool;

/**
 * App Configuration
 */
public final class AppConfig {

  public static final AppConfig INSTANCE = new AppConfig();

  private AppConfig() {
  }

  public final String getDeviceId() {
    return TokenPool.instance.getToken();
  }

  public final String getFallbackId() {
    return "000000";
  }

}
