package com.ju.cai.calendar.cn.utils;

import a.e.b.h;

import com.tencent.mmkv.MMKV;

public final class KvStore {

  private static final MMKV kv = MMKV.a();

  private KvStore() {
  }

  public final static KvStore instance = new KvStore();

  public final void putLong(String key, long value) {
    h.b(key, "key");
    kv.a(key, value);
  }

  public final void putBoolean(String key, boolean value) {
    h.b(key, "key");
    kv.a(key, value);
  }

  public final long getLong(String key, long defaultValue) {
    h.b(key, "key");
    return kv.b(key, defaultValue);
  }

  public final boolean getBoolean(String key, boolean defaultValue) {
    h.b(key, "key");
    return kv.b(key, defaultValue);
  }


  public final boolean isDebugServer() {
    return getBoolean("is_debug_server", false);
  }

  public final void setFirstLaunch(boolean isFirst) {
    putBoolean("is_first_launch", isFirst);
  }

  public final boolean isFirstLaunch() {
    return getBoolean("is_first_launch", true);
  }

}
