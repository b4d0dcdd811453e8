package com.zenlefen.kb_me;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenlefen.kb_me";
  public static final String BUILD_TYPE = "release";
}
