/*
 * Singleton helpers that find a process name by pid in ActivityManager's running-process list and
 * read the app's own versionName from its PackageInfo; neither returns null for the version.
 */
package com.ju.cai.calendar.cn.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class ProcessUtils {

  public static final ProcessUtils INSTANCE = new ProcessUtils();

  private ProcessUtils() {
  }

  /** Name of the running process with this pid, or null when the system does not list it. */
  public final String getProcessName(Context context, int pid) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // The list is null when the manager is missing or the system returns none, and that falls
    // through to return null.
    List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        // The first process with a matching pid wins.
        if (process.pid == pid) {
          return process.processName;
        }
      }
    }
    return null;
  }

  /** The manifest's versionName, or "" when the package cannot be read. */
  public final String getVersionName(Context context) {
    try {
      String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      // versionName is null when the manifest sets none; it becomes "" just like a failed lookup,
      // so callers always get a string.
      return name == null ? "" : name;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}
