package com.melrilia.livo.testing;

import org.junit.rules.ExternalResource;
import standin.server.StandInRedirect;
import standin.server.StandInServer;

/** Starts the backend stand-in for one test and points the app's hosts at it (the system property). */
public class StandInServerRule extends ExternalResource {
  public StandInServer server;

  @Override
  protected void before() throws Throwable {
    server = StandInServer.start();
    System.setProperty(StandInRedirect.PROPERTY, server.url());
  }

  @Override
  protected void after() {
    System.clearProperty(StandInRedirect.PROPERTY);
    try {
      server.stop();
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }
}
