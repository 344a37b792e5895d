/*
 * Holds version and drive-time helpers. toVersion dots the first two characters and appends the
 * rest as a number, so "123" becomes "1.2.3", "1200" becomes "1.2", and "1.2.03" normalizes to
 * "1.2.3".
 */
package com.veldanix.mob.services.rpc.services

fun String.toVersion(): String {
    val readableVersion = this.trim()
    return "${readableVersion.toCharArray().take(2).joinToString(".")}${if (readableVersion.length >= 3) {
        if (readableVersion.substring(2).any { it != '0' }) ".${readableVersion.substring(2).toInt()}" else ""
    } else ""}"
}

fun String.normalizeVersion() = replace(".", "").toVersion()

/**
 * Total drive time is returned as two bytes: minutes at index 0 and hours at index 1
 */
fun ByteArray.decodeTotalDriveTimeToMinutes(): Int {
    val hours = this[1].toInt() and 0xFF
    val minutes = this[0].toInt() and 0xFF

    return 60 * hours + minutes
}
