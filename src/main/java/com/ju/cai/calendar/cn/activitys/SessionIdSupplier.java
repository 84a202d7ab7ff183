/*
 * Produces a new random UUID string on each call; callers cache it when one stable id is needed.
 */
package com.ju.cai.calendar.cn.activitys;

import java.util.UUID;

final class SessionIdSupplier {

  public static final SessionIdSupplier INSTANCE = new SessionIdSupplier();

  SessionIdSupplier() {
  }

  public final String newSessionId() {
    return UUID.randomUUID().toString();
  }
}
