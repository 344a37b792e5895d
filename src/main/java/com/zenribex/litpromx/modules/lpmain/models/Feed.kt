/*
 * Holds one activity-feed entry as a set of mostly mutable, nullable fields and formats them into
 * display strings with Android string resources. Equality, hashing and printing depend only on
 * activityType, startTime, simplifiedRouteURL, username and challengeTitle, so entries that differ
 * only in lap or session stats compare equal. The plain display methods read the flat fields,
 * while the KTM variants read keys from the trackDaySummary JSON object. Demo entries return fixed
 * resource strings instead of a date or a track name.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.content.Context
import com.google.gson.JsonObject
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import timber.log.Timber

/**
 * Because equals, hashCode and toString are overridden, the generated versions are replaced, while
 * copy and componentN still cover every constructor field.
 */
data class Feed(
    var activityType: String?,
    var challengeTitle: String? = null,
    var challengeDescription: String? = null,
    var url: String? = null,
    var inAppMessage: String? = null,
    var actionButtonTitle: String? = null,
    var expires: String? = null,

    val simplifiedRouteURL: String? = null,
    val startTime: Long? = null,
    val endTime: Double? = null,
    val usernames: String? = null,
    val firstRealActivity: String? = null,

    var numLaps: Int? = null,
    var ridingTime: Float? = null,
    var fastestLapTime: Float? = null,
    var groupBest30DayRank: Int? = null,
    val personalBest30DayRank: Int? = null,

    var username: String? = null,
    val numSessions: Int? = null,
    val fastestLapTimeDelta: Float? = null,
    val groupRank: Int? = null,
    val trackName: String? = null,
    val dayKey: String? = null,
    val lastOfGroup: Boolean? = null,

    var trackConfiguration: JsonObject? = null,
    var uHash: String? = null,
    var fastestLapSession: JsonObject? = null,
    var msg: String? = null,

    var syncID: String? = null,
    var messageStr: String? = null,
    var score: Int? = null,

    var trackDaySummary: JsonObject? = null,
    var rowHeight: Int? = null,
    var isDemoData: Boolean? = null,

    var crownIcon: String? = null,
    var crownIconURL: String? = null

) {
    /**
     * A null argument fails the javaClass check, because null?.javaClass is null and never equals
     * this class.
     */
    override fun equals(other: Any?): Boolean {
        // only identity-relevant fields are compared
        if (other?.javaClass != javaClass) return false

        val otherFeed = (other as Feed)

        if (startTime != otherFeed.startTime) return false
        if (activityType != otherFeed.activityType) return false
        if (simplifiedRouteURL != otherFeed.simplifiedRouteURL) return false
        if (username != otherFeed.username) return false
        if (challengeTitle != otherFeed.challengeTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null field, so none of these calls throw, and
        // the fields are the same five used by equals.
        var result = activityType.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + simplifiedRouteURL.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + challengeTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "(" +
            "simplifiedRouteURL: ${simplifiedRouteURL}, " +
            "username: ${username}, " +
            "activityType: ${activityType}, " +
            "challengeTitle: ${challengeTitle}, " +
            "startTime: ${startTime}" +
        ")"
    }

    fun fastestLapDisplayText(context: Context): String {
        val text = StringBuilder()
        fastestLapTime?.let { text.append(context.getString(R.string.string_plus_s, DateUtils.convertSecondsToLapTimeString(it))) }

        fastestLapTimeDelta?.let {
            // A delta of exactly 0.0 appends nothing, so the entry shows only its own lap time
            // with no "(+…)" suffix.
            if (it != 0.0f) {
                text.append(context.getString(R.string.string_single_var, " (+${Rounding.roundToOneDecimalReturnString(it)})"))
            }
        }
        return text.toString()
    }

    fun fastestLapDisplayTextKTM(context: Context): String {
        val text = StringBuilder()
        trackDaySummary?.let {
            // A missing or JSON null "fastestLapTime" element appends nothing, leaving the text
            // empty.
            it["fastestLapTime"]?.takeIf { e -> !e.isJsonNull }?.let { e ->
                text.append(context.getString(R.string.string_plus_s, DateUtils.convertSecondsToLapTimeString(e.asFloat)))
            }
        }

        return text.toString()
    }

    val sessionsDisplayText: String
        get() = "${trackDaySummary?.get("numSessions")?.takeIf { !it.isJsonNull }?.asInt ?: 0}"

    fun lapsDisplayText(context: Context): String {
        // A null numLaps is rendered by the template as the text "null".
        return context.getString(R.string.string_single_var, "$numLaps")
    }

    fun lapsDisplayTextKTM(context: Context): String {
        // A missing summary or "numLaps" key, or a JSON null, also renders as "null".
        return context.getString(R.string.string_single_var, "${trackDaySummary?.get("numLaps")?.takeIf { !it.isJsonNull }?.asInt}")
    }

    fun hoursDisplayText(context: Context): String {
        // The "0.0" fallback is returned as is, without going through a string resource.
        return ridingTime?.let { context.getString(R.string.string_single_var, DateUtils.convertSecondsToSessionLengthString(it)) }
            ?: "0.0"
    }

    fun hoursDisplayTextKTM(context: Context): String {
        // Same pattern as hoursDisplayText, but the seconds value comes from the summary's
        // "ridingTime" element.
        return trackDaySummary?.get("ridingTime")?.takeIf { !it.isJsonNull }?.let {
            context.getString(R.string.string_single_var, DateUtils.convertSecondsToSessionLengthString(it.asFloat))
        }
            ?: "0.0"
    }

    fun overallDisplayText(context: Context): String {
        // Returns an empty string when there is no 30-day group rank.
        return groupBest30DayRank?.let { context.getString(R.string.string_single_var, "$it") }
            ?: ""
    }

    /**
     * This declares a checked Exception for Java callers, even though the body catches nothing.
     */
    @Throws(Exception::class)
    fun trackDateDisplay(context: Context): String {
        // A null isDemoData counts as not demo.
        if (isDemoData == true) {
            return context.resources.getString(R.string.demo)
        }
        return startTime?.let {
            context.getString(R.string.string_single_var, DateUtils.convertSecondsSinceEpochToDateString(it))
        } ?: ""
    }

    fun trackNameDisplay(context: Context): String {
        if (isDemoData == true) {
            // KTM users get the same demo label as trackDateDisplay, and everyone else gets a
            // different resource string.
            val isKTMUser = LPSessionManager.isKTMUser()
            return context.resources.getString(if (isKTMUser) R.string.demo else R.string.from_racebox_mini_s)
        }
        val trackName = try {
            // read the JSON string value itself, without surrounding quotes or escapes
            val trackConfigurationString: String = trackConfiguration!!["trackName"].asString
            // For example, a stored value "Ridge Loop" is read as Ridge Loop and the result is
            // trimmed.
            context.resources.getString(
                R.string.string_single_var,
                trackConfigurationString.trim()
            )
        } catch (ex: java.lang.Exception) {
            // Any failure ends up here, including a null trackConfiguration hitting the !! above,
            // and it gives "N/A" instead of crashing the row.
            Timber.e(ex, "NZN_ERROR: trackNameDisplay()")
            "N/A"
        }
        return trackName
    }
}
