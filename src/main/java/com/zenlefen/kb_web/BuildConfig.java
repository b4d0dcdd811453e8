package com.zenlefen.kb_web;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenlefen.kb_web";
  public static final String BUILD_TYPE = "release";
}
