package com.veldanix.mobsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.veldanix.mobsdk";
    public static final String BUILD_TYPE = "debug";
    public static final String FULL_VERSION_NAME = "4.0.0";
}
