/*
 * Lazily starts one StubServer on a free port (port 0). On the first start only, it publishes the
 * server's /a/ base as netbase.url. Synchronized, so two racing first calls cannot start two
 * servers.
 */
package com.ju.cai.calendar.cn;

import stubs.StubServer;

/**
 * One stand-in server for the whole test run. NetBase reads its base URL once, when the class
 * loads, so every test that talks to the server must share this one.
 */
public final class TestServer {

  private static StubServer server;

  private TestServer() {
  }

  public static synchronized StubServer get() throws java.io.IOException {
    if (server == null) {
      server = StubServer.start(0);
      System.setProperty("netbase.url", server.url() + "/a/");
    }
    return server;
  }
}
