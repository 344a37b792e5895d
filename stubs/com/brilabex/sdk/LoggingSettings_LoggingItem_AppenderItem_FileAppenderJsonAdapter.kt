/* Stand-in for the map engine's generated Moshi adapter of LoggingSettings.LoggingItem.AppenderItem.FileAppender (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoggingSettings_LoggingItem_AppenderItem_FileAppenderJsonAdapter(moshi: Moshi) : JsonAdapter<LoggingSettings.LoggingItem.AppenderItem.FileAppender>() {
    private val options: JsonReader.Options = JsonReader.Options.of("file", "level")
    private val adapter0: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "file")
    private val adapter1: JsonAdapter<LoggingSettings.LoggingItem.AppenderItem.LogLevel?> = moshi.adapter(LoggingSettings.LoggingItem.AppenderItem.LogLevel::class.java, emptySet(), "level")
    override fun toString(): String = "GeneratedJsonAdapter(LoggingSettings.LoggingItem.AppenderItem.FileAppender)"
    override fun fromJson(reader: JsonReader): LoggingSettings.LoggingItem.AppenderItem.FileAppender {
        var file: String? = null
        var level: LoggingSettings.LoggingItem.AppenderItem.LogLevel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> file = adapter0.fromJson(reader)
                1 -> level = adapter1.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return LoggingSettings.LoggingItem.AppenderItem.FileAppender(file, level)
    }
    override fun toJson(writer: JsonWriter, value_: LoggingSettings.LoggingItem.AppenderItem.FileAppender?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("file")
        adapter0.toJson(writer, value_.file)
        writer.name("level")
        adapter1.toJson(writer, value_.level)
        writer.endObject()
    }
}
