package com.brilevan.flyingworld;

// Fields from default config.
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "";
    public final static String BUILD_TYPE = "release";
    public final static int VERSION_CODE = 26;
    public final static String VERSION_NAME = "1.4.6";
}
