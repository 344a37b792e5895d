/*
 * Maps MapSettings to and from a JSON object with three nullable boolean keys. The keys may come
 * in any order, and unknown keys are skipped. fromJson tracks in a bitmask which keys it saw, then
 * builds the object in one of two ways: the plain constructor when all three appeared, or a
 * constructor found by reflection that fills in declared defaults for the absent ones. toJson
 * always writes all three keys in a fixed order. The only state kept between calls is the cached
 * reflective constructor.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
internal class MapSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MapSettings>() {
  /**
   * A name's position in this list is the number selectName returns, which the when branches in
   * fromJson depend on, so reordering it would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("breadcrumbs_enabled",
      "heightmap_enabled", "normalmap_enabled")

  /**
   * One adapter serves all three properties; the last argument is only the property name used when
   * reporting a read error.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "breadCrumbsEnabled")

  @Volatile
  private var constructorRef: Constructor<MapSettings>? = null

  override fun fromJson(reader: JsonReader): MapSettings {
    var breadCrumbsEnabled: Boolean? = null
    var heightmapEnabled: Boolean? = null
    var normalmapEnabled: Boolean? = null
    // Starts with every bit set. Reading key i clears bit i even when its value is JSON null, so
    // an explicit null is passed on as null and not replaced by a default.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          breadCrumbsEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          heightmapEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          normalmapEnabled = nullableBooleanAdapter.fromJson(reader)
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
    // For example, if only heightmap_enabled is present, then -1 and 0xfffffffd gives 0xfffffffd.
    // Bits 0 and 2 are still set, so the other path makes breadcrumbs and normalmap use their
    // defaults.
    return if (mask == 0xfffffff8.toInt()) {
      MapSettings(
          breadCrumbsEnabled = breadCrumbsEnabled,
          heightmapEnabled = heightmapEnabled,
          normalmapEnabled = normalmapEnabled
      )
    } else {
      val localConstructor: Constructor<MapSettings> = this.constructorRef ?:
          MapSettings::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that only distinguishes this constructor's
      // signature.
      localConstructor.newInstance(breadCrumbsEnabled, heightmapEnabled, normalmapEnabled, mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MapSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("breadcrumbs_enabled")
    nullableBooleanAdapter.toJson(writer, value_.breadCrumbsEnabled)
    writer.name("heightmap_enabled")
    nullableBooleanAdapter.toJson(writer, value_.heightmapEnabled)
    writer.name("normalmap_enabled")
    nullableBooleanAdapter.toJson(writer, value_.normalmapEnabled)
    writer.endObject()
  }

  /**
   * The capacity is exact: 21 characters of prefix, 11 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MapSettings").append(')')
  }
}
