/*
 * Whether the bike has the smart help call feature at all.
 */
package com.veldanix.mob.services.shc.kmrc;

public enum ShcFeatureAbility {
    ENABLED,
    DISABLED
}
