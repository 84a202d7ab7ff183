/*
 * Singleton whose validatePath only rejects a null path, throwing with the parameter name "path".
 */
package com.ju.cai.calendar.cn.utils;

import kotlin.jvm.internal.Intrinsics;

public final class FileHelper {

  private FileHelper() {
  }

  public final static FileHelper instance = new FileHelper();

  public final void validatePath(String subPath) {
    Intrinsics.checkParameterIsNotNull(subPath, "path");
  }

}
