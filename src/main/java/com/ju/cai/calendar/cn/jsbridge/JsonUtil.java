/*
 * Parses JSON text into an object of a caller-given reflective type through one shared Gson
 * instance, reached through the singleton instance; malformed input yields null instead of an
 * exception.
 */
package com.ju.cai.calendar.cn.jsbridge;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public final class JsonUtil {

  public final static JsonUtil instance = new JsonUtil();

  private static Gson gson = (new GsonBuilder()).create();


  private JsonUtil() {
  }

  public final <T> T parseJson(String json, Type type) {
    Intrinsics.checkParameterIsNotNull(json, "json");
    // A null type or empty text returns null before Gson is touched.
    if (type == null || TextUtils.isEmpty(json)) {
      return null;
    }
    T result = null;
    try {
      result = gson.fromJson(json, type);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return result;
  }

}
