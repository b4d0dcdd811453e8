package com.melrilia.livo.keyboard;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.melrilia.livo.keyboard";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
