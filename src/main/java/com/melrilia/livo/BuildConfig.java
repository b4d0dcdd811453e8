package com.melrilia.livo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melrilia.livo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1810001;
  public static final String VERSION_NAME = "1.8.1.0000";
  public static final Integer MSG_SDK_APP_ID = Integer.valueOf(20009550);
}
