package com.melrilia.livo.biz.updownload;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melrilia.livo.biz.updownload";
    public static final String BUILD_TYPE = "release";

}
