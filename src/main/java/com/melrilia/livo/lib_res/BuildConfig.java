package com.melrilia.livo.lib_res;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melrilia.livo.lib_res";
  public static final String BUILD_TYPE = "release";
}
