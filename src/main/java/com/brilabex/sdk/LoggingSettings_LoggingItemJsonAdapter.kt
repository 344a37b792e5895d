/*
 * Converts LoggingSettings.LoggingItem to and from a JSON object with keys comment, name,
 * classpath and appenders, all nullable. fromJson clears one bit of mask0 for each key it sees. It
 * uses the primary constructor only when all four keys were present; otherwise a cached reflective
 * constructor applies defaults for the missing ones. The appenders list is handled by the adapter
 * Moshi supplies for List<AppenderItem>.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.brilabex.sdk.LoggingSettings.LoggingItem
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem
import java.lang.reflect.Constructor

class LoggingSettings_LoggingItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoggingItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "name", "classpath",
      "appenders")

  /**
   * One nullable string adapter serves comment, name and classpath.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "comment")

  private val nullableListOfAppenderItemAdapter: JsonAdapter<List<AppenderItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AppenderItem::class.java), emptySet(), "appenders")

  @Volatile
  private var constructorRef: Constructor<LoggingItem>? = null

  /**
   * Capacity 49 is the exact length of the resulting adapter name.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LoggingSettings.LoggingItem").append(')')
  }

  override fun fromJson(reader: JsonReader): LoggingItem {
    reader.beginObject()
    var comment: String? = null
    var mask0 = -1
    var name: String? = null
    var classpath: String? = null
    var appenders: List<AppenderItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            comment = nullableStringAdapter.fromJson(reader)
            // Bits 0 to 3 map to comment, name, classpath and appenders; a JSON null still clears
            // the bit, so null replaces the default.
            mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
            name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
            classpath = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
            appenders = nullableListOfAppenderItemAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits are cleared. Example: JSON with only "name" gives mask0
    // 0xfffffffd, so bits 0, 2 and 3 stay set and those three parameters take their defaults
    // below.
    if (mask0 == 0xfffffff0.toInt()) {
        return LoggingItem(
        comment = comment,
        name = name,
        classpath = classpath,
        appenders = appenders
      )
    }

    val localConstructor = constructorRef ?:
        LoggingItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, List::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so the reflective lookup runs once per adapter.
        constructorRef = it
    }
    return localConstructor.newInstance(
      comment,
      name,
      classpath,
      appenders, mask0, null
    )
  }

  override fun toJson(writer: JsonWriter, value: LoggingItem?) {
      if (value == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
    writer.beginObject()
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("classpath")
    nullableStringAdapter.toJson(writer, value.classpath)
    writer.name("appenders")
    nullableListOfAppenderItemAdapter.toJson(writer, value.appenders)
    writer.endObject()
  }
}
