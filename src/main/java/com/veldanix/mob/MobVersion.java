/*
 * The SDK's version, as its configuration gives it (mobsdk.version).
 */
package com.veldanix.mob;

import com.veldanix.mob.utils.MobsdkConfig;

public class MobVersion {
    private MobVersion() {
    }

    public static String get() {
        return MobsdkConfig.get("mobsdk.version");
    }
}
