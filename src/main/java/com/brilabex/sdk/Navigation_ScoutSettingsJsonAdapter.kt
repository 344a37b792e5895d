/*
 * Serializes Navigation.ScoutSettings as a JSON object with three integer keys and one float key.
 * fromJson reads the keys in any order, discards unrecognized ones, and clears one of four mask
 * bits for each key found. A mask of 0xfffffff0 means every key was read and the constructor is
 * called directly. Any other mask goes to the reflectively found defaults constructor, which is
 * looked up once and then reused. toJson writes the four keys unconditionally, in the same order
 * as the options list.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
internal class Navigation_ScoutSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.ScoutSettings>() {
  /**
   * The order of these names fixes both the when branch numbers and the mask bits:
   * offline_update_interval is bit 0 and saved_time_coefficient is bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offline_update_interval",
      "online_update_interval", "minimal_saved_time", "saved_time_coefficient")

  /**
   * This single Int adapter reads and writes all three interval and time properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "offlineUpdateInterval")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "savedTimeCoefficient")

  /**
   * A thread that has not yet seen a stored constructor simply looks it up again, which gives the
   * same result.
   */
  @Volatile
  private var constructorRef: Constructor<Navigation.ScoutSettings>? = null

  override fun fromJson(reader: JsonReader): Navigation.ScoutSettings {
    var offlineUpdateInterval: Int? = null
    var onlineUpdateInterval: Int? = null
    var minimalSavedTime: Int? = null
    var savedTimeCoefficient: Float? = null
    // Bits 0 to 3 start set and mark keys not yet seen; bits 4 and up are never cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          offlineUpdateInterval = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          onlineUpdateInterval = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          minimalSavedTime = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          savedTimeCoefficient = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if online_update_interval and saved_time_coefficient are present, then clearing
    // bits 1 and 3 leaves 0xfffffff5. That does not equal 0xfffffff0, so offlineUpdateInterval and
    // minimalSavedTime get their defaults.
    return if (mask == 0xfffffff0.toInt()) {
      Navigation.ScoutSettings(
          offlineUpdateInterval = offlineUpdateInterval,
          onlineUpdateInterval = onlineUpdateInterval,
          minimalSavedTime = minimalSavedTime,
          savedTimeCoefficient = savedTimeCoefficient
      )
    } else {
      // The lookup lists three boxed Int and one boxed Float parameters to match the nullable
      // properties, followed by the mask and marker.
      val localConstructor: Constructor<Navigation.ScoutSettings> = this.constructorRef ?:
          Navigation.ScoutSettings::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // A failure inside the constructor arrives from newInstance wrapped in
      // InvocationTargetException.
      localConstructor.newInstance(offlineUpdateInterval, onlineUpdateInterval, minimalSavedTime,
          savedTimeCoefficient, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Navigation.ScoutSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offline_update_interval")
    nullableIntAdapter.toJson(writer, value_.offlineUpdateInterval)
    writer.name("online_update_interval")
    nullableIntAdapter.toJson(writer, value_.onlineUpdateInterval)
    writer.name("minimal_saved_time")
    nullableIntAdapter.toJson(writer, value_.minimalSavedTime)
    writer.name("saved_time_coefficient")
    // The float adapter is used only for this one property, but it is still kept as a field to
    // avoid a lookup on each write.
    nullableFloatAdapter.toJson(writer, value_.savedTimeCoefficient)
    writer.endObject()
  }

  /**
   * Exact size: 21 prefix characters, plus 24 for Navigation.ScoutSettings, plus 1 for the
   * parenthesis, which is 46.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Navigation.ScoutSettings").append(')')
  }
}
