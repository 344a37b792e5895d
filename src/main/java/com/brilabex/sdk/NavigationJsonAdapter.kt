/*
 * Reads and writes a Navigation object made of three nested settings objects under the keys
 * WarningSettings, EvSettings and ScoutSettings. Each nested value is delegated to the adapter
 * that moshi supplies for its type. fromJson collects the three values into locals and clears one
 * mask bit for each key it sees. When all keys are present, it calls the constructor directly.
 * When any key is missing, it passes the mask to the defaults constructor, fetched by reflection
 * and cached on first use. toJson writes the three keys back in the same order.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
internal class NavigationJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation>() {
  /**
   * The names are matched exactly, case included, so snake_case spellings such as warning_settings
   * fall into the -1 branch and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("WarningSettings", "EvSettings",
      "ScoutSettings")

  /**
   * Asking moshi here, once per adapter instance, avoids repeating the lookup on every read; the
   * nested adapter then consumes the whole sub-object.
   */
  private val nullableWarningSettingsAdapter: JsonAdapter<Navigation.WarningSettings?> =
      moshi.adapter(Navigation.WarningSettings::class.java, emptySet(), "warningSettings")

  private val nullableEvSettingsAdapter: JsonAdapter<Navigation.EvSettings?> =
      moshi.adapter(Navigation.EvSettings::class.java, emptySet(), "evSettings")

  private val nullableScoutSettingsAdapter: JsonAdapter<Navigation.ScoutSettings?> =
      moshi.adapter(Navigation.ScoutSettings::class.java, emptySet(), "scoutSettings")

  @Volatile
  private var constructorRef: Constructor<Navigation>? = null

  override fun fromJson(reader: JsonReader): Navigation {
    var warningSettings: Navigation.WarningSettings? = null
    var evSettings: Navigation.EvSettings? = null
    var scoutSettings: Navigation.ScoutSettings? = null
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A duplicate key overwrites the earlier value and clears the same bit again, so the
          // last occurrence wins.
          warningSettings = nullableWarningSettingsAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          evSettings = nullableEvSettingsAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          scoutSettings = nullableScoutSettingsAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys read, -1 has lost bits 0, 1 and 2, leaving exactly 0xfffffff8.
    return if (mask == 0xfffffff8.toInt()) {
      Navigation(
          warningSettings = warningSettings,
          evSettings = evSettings,
          scoutSettings = scoutSettings
      )
    } else {
      // This branch runs for any missing key. For example, JSON containing only EvSettings leaves
      // mask 0xfffffffd, so warningSettings and scoutSettings take the class defaults rather than
      // the local nulls.
      val localConstructor: Constructor<Navigation> = this.constructorRef ?:
          Navigation::class.java.getDeclaredConstructor(Navigation.WarningSettings::class.java,
              Navigation.EvSettings::class.java, Navigation.ScoutSettings::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(warningSettings, evSettings, scoutSettings, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Navigation?) {
    // Passing null here is a caller error; only a nullSafe() wrapper is allowed to write JSON null
    // for the whole object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its property is null, and the nested adapter decides what a
    // null value becomes.
    writer.name("WarningSettings")
    nullableWarningSettingsAdapter.toJson(writer, value_.warningSettings)
    writer.name("EvSettings")
    nullableEvSettingsAdapter.toJson(writer, value_.evSettings)
    writer.name("ScoutSettings")
    nullableScoutSettingsAdapter.toJson(writer, value_.scoutSettings)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Navigation").append(')')
  }
}
