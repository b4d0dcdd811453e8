package com.melrilia.livo.lib.push;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melrilia.livo.lib.push";
  public static final String BUILD_TYPE = "release";
}
