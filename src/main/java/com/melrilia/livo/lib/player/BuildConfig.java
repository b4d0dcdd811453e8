package com.melrilia.livo.lib.player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melrilia.livo.lib.player";
  public static final String BUILD_TYPE = "release";
}
