package com.zenlefen.kb_home;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenlefen.kb_home";
  public static final String BUILD_TYPE = "release";
}
