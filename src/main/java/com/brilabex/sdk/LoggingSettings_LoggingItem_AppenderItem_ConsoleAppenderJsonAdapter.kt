/*
 * Converts ConsoleAppender to and from a JSON object with keys format, time and level, all
 * nullable; level goes through the Moshi adapter for AppenderItem.LogLevel. fromJson clears bit 0,
 * 1 or 2 of mask0 for each key it reads. With all three keys present it calls the constructor
 * directly; otherwise a cached reflective constructor fills the absent ones from their defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.ConsoleAppender
import java.lang.reflect.Constructor

class LoggingSettings_LoggingItem_AppenderItem_ConsoleAppenderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConsoleAppender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("format", "time", "level")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "format")

  private val nullableLogLevelAdapter: JsonAdapter<AppenderItem.LogLevel?> =
      moshi.adapter(AppenderItem.LogLevel::class.java, emptySet(), "level")

  @Volatile
  private var constructorRef: Constructor<ConsoleAppender>? = null

  /**
   * Capacity 78 is the exact length of the resulting adapter name.
   */
  override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("LoggingSettings.LoggingItem.AppenderItem.ConsoleAppender").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsoleAppender {
    reader.beginObject()
    var format: String? = null
    var mask0 = -1
    var time: String? = null
    var level: AppenderItem.LogLevel? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values, and a repeated key keeps its last value
      // because its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
            format = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
            time = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
            level = nullableLogLevelAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are clear. Example: a lone "level" key leaves 0xfffffffb, so
    // format and time take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
        return ConsoleAppender(
        format = format,
        time = time,
        level = level
      )
    }

    val localConstructor = constructorRef ?:
        ConsoleAppender::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            AppenderItem.LogLevel::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }
    // The trailing null fills the marker parameter, which only sets this constructor's signature
    // apart.
    return localConstructor.newInstance(
      format,
      time,
      level, mask0, null
    )
  }

  override fun toJson(writer: JsonWriter, value: ConsoleAppender?) {
      // Writing a null value requires wrapping this adapter with nullSafe().
      if (value == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
    writer.beginObject()
    writer.name("format")
    nullableStringAdapter.toJson(writer, value.format)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value.time)
    writer.name("level")
    nullableLogLevelAdapter.toJson(writer, value.level)
    writer.endObject()
  }
}
