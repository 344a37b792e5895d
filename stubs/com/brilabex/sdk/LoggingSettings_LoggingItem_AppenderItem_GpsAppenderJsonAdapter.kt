/* Stand-in for the map engine's generated Moshi adapter of LoggingSettings.LoggingItem.AppenderItem.GpsAppender (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoggingSettings_LoggingItem_AppenderItem_GpsAppenderJsonAdapter(moshi: Moshi) : JsonAdapter<LoggingSettings.LoggingItem.AppenderItem.GpsAppender>() {
    private val options: JsonReader.Options = JsonReader.Options.of("file")
    private val adapter0: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "file")
    override fun toString(): String = "GeneratedJsonAdapter(LoggingSettings.LoggingItem.AppenderItem.GpsAppender)"
    override fun fromJson(reader: JsonReader): LoggingSettings.LoggingItem.AppenderItem.GpsAppender {
        var file: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> file = adapter0.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return LoggingSettings.LoggingItem.AppenderItem.GpsAppender(file)
    }
    override fun toJson(writer: JsonWriter, value_: LoggingSettings.LoggingItem.AppenderItem.GpsAppender?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("file")
        adapter0.toJson(writer, value_.file)
        writer.endObject()
    }
}
