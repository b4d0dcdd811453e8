package com.zenlefen.kb_common;

/**
 * 构建配置参数
 *
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenlefen.kb_common";
  public static final String BUILD_TYPE = "release";
}
