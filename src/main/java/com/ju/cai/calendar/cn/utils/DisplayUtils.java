/*
 * Measures the screen in pixels and converts dp using the system density. Height comes from the
 * app's display metrics on ordinary screens, but tall screens get the real full display height,
 * kept per orientation. The tall-screen answer and the per-orientation sizes are cached in static
 * fields, so they reflect the first measurement for the life of the process.
 */
package com.ju.cai.calendar.cn.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {


  public static int dpToPx(float dp) {
    // Uses the system density rather than a context's, and adds 0.5 to round: 10dp at density 2.75
    // gives 27.5 + 0.5 = 28px.
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  public static int getScreenWidth(Context context) {
    if (context != null) {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      return displayMetrics.widthPixels;
    }
    return 0;
  }


  /**
   * 获取屏幕高度，全面屏手机，返回的高度会包含底部导航条的高度
   */
  public static int getScreenHeight(Context context) {
    if (!isTallScreen(context)) {
      return getDisplayHeight(context);
    }
    return getHeightForOrientation(context);
  }

  private static volatile boolean checked;
  private static volatile boolean tallScreen;

  // A long-to-short side ratio of at least 1.97 counts as a tall screen; the result is cached.
  private static synchronized boolean isTallScreen(Context context) {
    if (checked) {
      return tallScreen;
    }
    // checked is set before measuring, so even the early pre-Lollipop return is cached as false
    // and the check runs once per process; synchronized keeps two first callers from both
    // measuring.
    checked = true;
    tallScreen = false;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return false;
    }
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);
      int width = 0;
      int height = 0;
      // Orders the real size by side length so rotation does not matter: 2340x1080 in landscape
      // becomes width 1080, height 2340, ratio about 2.17, which counts as tall, while 1920x1080
      // gives about 1.78, which does not.
      if (point.x < point.y) {
        width = point.x;
        height = point.y;
      } else {
        width = point.y;
        height = point.x;
      }
      if (height / (float) width >= 1.97f) {
        tallScreen = true;
      }
    }
    return tallScreen;
  }

  private static int getDisplayHeight(Context context) {
    if (context != null) {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      return displayMetrics.heightPixels;
    }
    return 0;
  }

  private static volatile Point[] cachedPoints = new Point[2];

  private static int getHeightForOrientation(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return getDisplayHeight(context);
    }
    int orientation = context.getResources().getConfiguration().orientation;
    // Slot 0 holds the portrait size and slot 1 any other orientation; each slot is filled with
    // the real display size on first use in that orientation and reused after that.
    int index = 1;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      index = 0;
    }
    if (cachedPoints[index] == null) {
      WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (windowManager == null) {
        return getDisplayHeight(context);
      }
      Display display = windowManager.getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);
      cachedPoints[index] = point;
    }
    return cachedPoints[index].y;
  }

}
