/*
 * Immutable name-and-score pair that the task title binder shows as a row, with value equality
 * over both fields.
 */
package com.ju.cai.calendar.cn.model;

import kotlin.jvm.internal.Intrinsics;

public final class WiFiSimpleInfo {

  private final String name;
  private final int score;

  public final String getName() {
    return this.name;
  }

  public final int getScore() {
    return this.score;
  }

  public WiFiSimpleInfo(String name, int score) {
    // Throws if name is null, so getName returns a non-null string for objects built here.
    Intrinsics.checkParameterIsNotNull(name, "name");
    this.name = name;
    this.score = score;
  }

  @Override
  public String toString() {
    return "WiFiSimpleInfo(name=" + this.name + ", score=" + this.score + ")";
  }

  @Override
  public int hashCode() {
    String name = this.name;
    // For example, name "a" (hash 97) with score 5 gives 97 * 31 + 5 = 3012.
    return ((name != null ? name.hashCode() : 0) * 31 + this.score);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof WiFiSimpleInfo) {
        WiFiSimpleInfo info = (WiFiSimpleInfo) other;
        if (Intrinsics.areEqual(this.name, info.name) && this.score == info.score) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
