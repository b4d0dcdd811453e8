package com.melrilia.livo.lib.msgconnection;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melrilia.livo.lib.msgconnection";
  public static final String BUILD_TYPE = "release";
}
