package com.melrilia.module_video;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.melrilia.module_video";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
