/*
 * What this SDK build is: its name, its module (package) and version, from the build
 * configuration.
 */
package com.veldanix.mobsdk;

public class Config {
    private static final Config INSTANCE = new Config();

    private Config() {
    }

    public static Config getInstance() {
        return INSTANCE;
    }

    public String whoAmI() {
        return "mobsdk " + BuildConfig.BUILD_TYPE;
    }

    public String module() {
        return BuildConfig.LIBRARY_PACKAGE_NAME;
    }

    public String version() {
        return BuildConfig.FULL_VERSION_NAME;
    }
}
