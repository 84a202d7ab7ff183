/*
 * Singleton checks that compare the lowercased Build.MANUFACTURER against three maker names and
 * search the lowercased Build.DISPLAY for one word.
 */
package com.ju.cai.calendar.cn.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Tells ROM families apart by the maker and display id that Android reports.
 */
public final class RomUtils {

  public static final RomUtils INSTANCE = new RomUtils();

  private RomUtils() {
  }

  /** Makers whose ROMs let an app open a full-screen page from the background themselves. */
  public final boolean isFullScreenRom() {
    // Locale.ROOT keeps lowercasing independent of the device language, so "Xiaomi" becomes
    // "xiaomi" and matches; a null maker becomes "" and matches nothing.
    String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    return maker.equals("xiaomi") || maker.equals("vivo") || maker.equals("oppo");
  }

  /** ROMs whose display id names the older Flyme system, which ignores full-screen intents. */
  public final boolean isLegacyRom() {
    String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase(Locale.ROOT);
    // A substring test, so any display id containing the word in any letter case counts.
    return display.contains("flyme");
  }
}
