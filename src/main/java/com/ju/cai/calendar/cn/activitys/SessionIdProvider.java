/*
 * Generates a random UUID string for the H5 session id; BaseWebActivity's lazy calls invoke once
 * per activity, so each instance gets its own id.
 */
package com.ju.cai.calendar.cn.activitys;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionIdProvider extends Lambda implements Function0 {

  public static final SessionIdProvider INSTANCE;

  @Override
  public Object invoke() {
    return this.generateSessionId();
  }

  public final String generateSessionId() {
    return UUID.randomUUID().toString();
  }

  SessionIdProvider() {
    super(0);
  }

  static {
    INSTANCE = new SessionIdProvider();
  }
}
