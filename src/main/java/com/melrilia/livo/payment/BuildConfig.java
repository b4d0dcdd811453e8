package com.melrilia.livo.payment;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melrilia.livo.payment";
  public static final String BUILD_TYPE = "release";
}
