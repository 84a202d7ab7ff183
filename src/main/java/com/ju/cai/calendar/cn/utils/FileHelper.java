package com.ju.cai.calendar.cn.utils;

import a.e.b.h;

public final class FileHelper {

  private FileHelper() {
  }

  public final static FileHelper instance = new FileHelper();

  public final void validatePath(String subPath) {
    h.b(subPath, "path");
  }

}
