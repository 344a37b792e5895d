/*
 * Settings of the SDK, with defaults, overridden by the classpath resource mobsdk.properties; a system property of
 * the same key wins. Keys: mobsdk.version, mobsdk.PersistenceDirPrefix, mobsdk.TrackRepoDirectory,
 * mobsdk.TrackBinaryFileExtension, mobsdk.media.sessionListeningTimer.
 */
package com.veldanix.mob.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MobsdkConfig {
    private static final Properties properties = new Properties();

    static {
        properties.setProperty("mobsdk.version", "4.0.0");
        properties.setProperty("mobsdk.PersistenceDirPrefix", "mobsdk");
        properties.setProperty("mobsdk.TrackRepoDirectory", "tracks");
        properties.setProperty("mobsdk.TrackBinaryFileExtension", ".trk");
        properties.setProperty("mobsdk.media.sessionListeningTimer", "30000");
        try (InputStream in = MobsdkConfig.class.getResourceAsStream("/mobsdk.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // no configuration file: only system properties apply
        }
    }

    private MobsdkConfig() {
    }

    public static String get(String key) {
        String value = System.getProperty(key);
        return value != null ? value : properties.getProperty(key);
    }
}
