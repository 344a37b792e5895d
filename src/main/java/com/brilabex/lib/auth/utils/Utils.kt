/*
 * Provides string helpers that capitalize the first character and compute a lowercase hex SHA-256
 * digest. It also builds a user-agent string from an app id, fixed build metadata and the device's
 * Android release.
 */
package com.brilabex.lib.auth.utils

import android.os.Build
import java.security.MessageDigest
import java.util.Locale

fun String.capitalized(): String {
    return if (isNotEmpty())
        StringBuilder().append(
            when {
                this[0].isLowerCase() -> {
                    this[0].titlecase(Locale.getDefault())
                }
                else -> {
                    "${this[0]}"
                }
            }
        ).append(substring(1))
            .toString()
    else ""
}

/**
 * The text is hashed as UTF-8 bytes, and each byte is written as two hex digits, so the result is
 * always 64 characters.
 */
val String.sha256: String
    get() =
        MessageDigest.getInstance("SHA-256")
            .digest(toByteArray())
            .joinToString(separator = "") { sha ->
                "%02x".format(sha)
            }

fun getUserAgent(appId: String): String {
    val appBuildDate = "2022-05-20T09:22:34Z"
    val appVersion = "1.0.6"
    val appVersionCode = 12
    val appRevision = "e8fd6377a297a09d2a2aac2aad55e75c8de59a90"
    return "$appId/$appVersion(AuthLib; android ${Build.VERSION.RELEASE}) Build/CI: $appBuildDate,$appVersionCode,$appRevision"
}
