/*
 * Static email check reached through a Kotlin-style Companion: null gives false, otherwise the
 * whole text must match EMAIL.
 */
package com.ju.cai.calendar.cn.utils;

import java.util.regex.Pattern;

public final class ValidationUtils {

  public static final Companion Companion = new Companion();

  private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

  public static final class Companion {
    private Companion() {
    }

    public final boolean isValidEmail(String text) {
      return text != null && EMAIL.matcher(text).matches();
    }
  }
}
