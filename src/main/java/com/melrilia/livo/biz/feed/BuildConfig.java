package com.melrilia.livo.biz.feed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.melrilia.livo.biz.feed";
  public static final String BUILD_TYPE = "release";
}
