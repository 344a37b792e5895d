/*
 * Fixed flags: neither debug nor release, always simulated.
 */
package com.veldanix.bikeapp.util

object FeatureFlags {

fun isDebugBuild(): Boolean {
    return false
}

fun isReleaseBuild(): Boolean {
    return false
}

fun isSimulated(): Boolean {
    return true
}
}
