/*
 * Typed get and put of long and boolean values in the default MMKV store, plus named flags for the
 * debug server and first launch. MMKV must be initialized before this class loads, since the store
 * is fetched in a static initializer.
 */
package com.ju.cai.calendar.cn.utils;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

public final class KvStore {

  private static final MMKV kv = MMKV.defaultMMKV();

  private KvStore() {
  }

  public final static KvStore instance = new KvStore();

  public final void putLong(String key, long value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    kv.encode(key, value);
  }

  public final void putBoolean(String key, boolean value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    kv.encode(key, value);
  }

  public final long getLong(String key, long defaultValue) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    return kv.decodeLong(key, defaultValue);
  }

  public final boolean getBoolean(String key, boolean defaultValue) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    return kv.decodeBool(key, defaultValue);
  }


  public final boolean isDebugServer() {
    return getBoolean("is_debug_server", false);
  }

  public final void setFirstLaunch(boolean isFirst) {
    putBoolean("is_first_launch", isFirst);
  }

  public final boolean isFirstLaunch() {
    // Defaults to true, so it reads true until setFirstLaunch(false) has been written.
    return getBoolean("is_first_launch", true);
  }

}
