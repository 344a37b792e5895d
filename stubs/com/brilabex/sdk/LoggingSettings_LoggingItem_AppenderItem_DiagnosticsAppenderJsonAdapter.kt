/* Stand-in for the map engine's generated Moshi adapter of LoggingSettings.LoggingItem.AppenderItem.DiagnosticsAppender (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoggingSettings_LoggingItem_AppenderItem_DiagnosticsAppenderJsonAdapter(moshi: Moshi) : JsonAdapter<LoggingSettings.LoggingItem.AppenderItem.DiagnosticsAppender>() {
    private val options: JsonReader.Options = JsonReader.Options.of("level")
    private val adapter0: JsonAdapter<LoggingSettings.LoggingItem.AppenderItem.LogLevel?> = moshi.adapter(LoggingSettings.LoggingItem.AppenderItem.LogLevel::class.java, emptySet(), "level")
    override fun toString(): String = "GeneratedJsonAdapter(LoggingSettings.LoggingItem.AppenderItem.DiagnosticsAppender)"
    override fun fromJson(reader: JsonReader): LoggingSettings.LoggingItem.AppenderItem.DiagnosticsAppender {
        var level: LoggingSettings.LoggingItem.AppenderItem.LogLevel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> level = adapter0.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return LoggingSettings.LoggingItem.AppenderItem.DiagnosticsAppender(level)
    }
    override fun toJson(writer: JsonWriter, value_: LoggingSettings.LoggingItem.AppenderItem.DiagnosticsAppender?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level")
        adapter0.toJson(writer, value_.level)
        writer.endObject()
    }
}
