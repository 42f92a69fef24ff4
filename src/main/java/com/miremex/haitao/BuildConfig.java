package com.miremex.haitao;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.miremex.haitao";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "m91";
    public static final int VERSION_CODE = 37;
    public static final String VERSION_NAME = "3.2.0.1";
}
