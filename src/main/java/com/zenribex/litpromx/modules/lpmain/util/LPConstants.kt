/*
 * Fixed values of the riding coach modules: the server and bucket addresses (settings), the app's origin and
 * version as sent to the server, profile picture addresses, and the notification channels.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.os.Build
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

object LPConstants {

    /**
     * The riding coach server. The system property "zenribex.api.url" points the app at another
     * server, for example the replacement server on this machine.
     */
    val apiBaseUrl: String
        get() = System.getProperty("zenribex.api.url") ?: "https://api3.example/"

    /**
     * The bucket the session files lie in; the system property "zenribex.bucket.url" points the
     * app at another one.
     */
    val sessionsBucketUrl: String
        get() = System.getProperty("zenribex.bucket.url") ?: "https://s3.dualstack.us-east-1.amazonaws.com/sessions-bucket/"

    /**
     * The host of the lap files (litFilePath); the system property "zenribex.files.url" points the
     * app at another one.
     */
    val lapFilesUrl: String
        get() = System.getProperty("zenribex.files.url") ?: "https://files.example/"

    const val appOriginString = "KTM"

    /**
     * "versionName (versionCode) Android release", read from the installed package.
     */
    val versionInfoString: String
        get() {
            val context = LPSessionManager.appContext
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            return "${info.versionName} (${info.versionCode}) Android ${Build.VERSION.RELEASE}"
        }

    /**
     * A device UDID is "<email hash>-<device id>"; this returns the email hash.
     */
    fun getEmailHashFromDeviceUDID(deviceUDID: String): String = deviceUDID.substringBefore("-")

    /**
     * The profile picture of an account, given its email hash, or its email when isHash is false.
     */
    fun getProfilePicURL(account: String, isHash: Boolean = true): String {
        val hash = if (isHash) account else ShaOne.hash(account)
        return "${apiBaseUrl}profilePics/$hash.jpg"
    }

    /**
     * The size-reduced profile picture of an email hash; thumbnail asks for the smallest size.
     */
    fun getProfilePicUrlOptimized(emailHash: String, thumbnail: Boolean = false): String =
        "${apiBaseUrl}profilePics/${if (thumbnail) "thumb" else "optimized"}/$emailHash.jpg"

    enum class NotificationChannels(val id: String) {
        DEFAULT_CHANNEL("lp_default_channel"),
        NEW_SESSION_AVAILABLE("lp_new_session_available"),
        COMMUNITY_MESSAGES("lp_community_messages"),
        CHALLENGE_UPDATE("lp_challenge_update"),
        YEAR_END_SUMMARY("lp_year_end_summary"),
        NEW_TEAMMATE("lp_new_teammate"),
        MOBILE_TRACKING("lp_mobile_tracking"),
    }
}
