package com.veldanix;

/**
 * The app's build constants, in the form of the Android build's BuildConfig: the app's version, which the settings
 * show and customer service tickets carry.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "4.0.1.2026052806-release";
}
