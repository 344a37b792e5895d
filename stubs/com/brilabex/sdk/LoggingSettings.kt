/* Stand-in for the map engine's JSON configuration model (outside code): the logging section, a list
 * of logging items, each with its appenders (told apart in JSON by their "class"). */
package com.brilabex.sdk

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

data class LoggingSettings(val items: List<LoggingItem> = emptyList()) {

    @JsonClass(generateAdapter = true)
    data class LoggingItem(
        @Json(name = "comment") val comment: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "classpath") val classpath: String? = null,
        @Json(name = "appenders") val appenders: List<AppenderItem>? = null
    ) {
        abstract class AppenderItem {
            enum class LogLevel { Trace, Debug, Info, Warn, Error, Critical }

            enum class AppenderClass(val value: String) {
                CONSOLE("CConsoleAppender"),
                SCREEN("CScreenAppender"),
                FILE("CFileAppender"),
                TELEMETRY("CTelemetryAppender"),
                GPS("CGpsAppender"),
                DIAGNOSTICS("CDiagnosticsAppender")
            }

            @JsonClass(generateAdapter = true)
            data class ConsoleAppender(
                @Json(name = "format") val format: String? = null,
                @Json(name = "time") val time: String? = null,
                @Json(name = "level") val level: LogLevel? = null
            ) : AppenderItem()

            @JsonClass(generateAdapter = true)
            data class ScreenAppender(@Json(name = "level") val level: LogLevel? = null) : AppenderItem()

            @JsonClass(generateAdapter = true)
            data class FileAppender(
                @Json(name = "file") val file: String? = null,
                @Json(name = "level") val level: LogLevel? = null
            ) : AppenderItem()

            @JsonClass(generateAdapter = true)
            data class TelemetryAppender(@Json(name = "level") val level: LogLevel? = null) : AppenderItem()

            @JsonClass(generateAdapter = true)
            data class GpsAppender(@Json(name = "file") val file: String? = null) : AppenderItem()

            @JsonClass(generateAdapter = true)
            data class DiagnosticsAppender(@Json(name = "level") val level: LogLevel? = null) : AppenderItem()
        }

        @BrilabexJsonConfigDsl
        class Builder {
            private var comment: String? = null
            private var name: String? = null
            private var classpath: String? = null
            private val appenders = mutableListOf<AppenderItem>()
            constructor()
            constructor(value: LoggingItem) : this() {
                comment = value.comment; name = value.name; classpath = value.classpath
                value.appenders?.let { appenders += it }
            }
            fun comment(comment: String) = apply { this.comment = comment }
            fun name(name: String) = apply { this.name = name }
            fun classpath(classpath: String) = apply { this.classpath = classpath }
            fun addAppender(appender: AppenderItem) = apply { appenders += appender }
            fun build() = LoggingItem(comment, name, classpath, appenders.toList())
        }
    }

    @BrilabexJsonConfigDsl
    class Builder {
        private val items = mutableListOf<LoggingItem.Builder>()
        constructor()
        constructor(value: LoggingSettings) : this() {
            value.items.forEach { items += LoggingItem.Builder(it) }
        }
        fun addLoggingItem(item: LoggingItem.Builder) = apply { items += item }
        fun build() = LoggingSettings(items.map { it.build() })
    }
}

/** Writes the logging section as the plain list of its items. */
object LoggingSettingsAdapter {
    @FromJson fun fromJson(items: List<LoggingSettings.LoggingItem>): LoggingSettings = LoggingSettings(items)
    @ToJson fun toJson(settings: LoggingSettings): List<LoggingSettings.LoggingItem> = settings.items
}

/** Writes a log level by its name in lower case. */
object LogLevelAdapter {
    @FromJson fun fromJson(level: String): LoggingSettings.LoggingItem.AppenderItem.LogLevel =
        LoggingSettings.LoggingItem.AppenderItem.LogLevel.values().first { it.name.equals(level, ignoreCase = true) }
    @ToJson fun toJson(level: LoggingSettings.LoggingItem.AppenderItem.LogLevel): String = level.name.lowercase()
}

/** Writes the routing section's vehicle restrictions as one bit mask. */
object VehicleRestrictionsAdapter {
    @FromJson fun fromJson(mask: Int): Routing.VehicleRestrictions = Routing.VehicleRestrictions(mask)
    @ToJson fun toJson(restrictions: Routing.VehicleRestrictions): Int = restrictions.mask
}
