package com.android.incallui.app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.android.incallui.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "oppoStoreGdprAall";
    public static final String FLAVOR_b = "oppo";
    public static final String FLAVOR_product = "store";
    public static final String FLAVOR_region = "gdpr";
    public static final String FLAVOR_apilevel = "aall";
}
