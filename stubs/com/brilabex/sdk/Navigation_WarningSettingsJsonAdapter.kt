/* Stand-in for the map engine's generated Moshi adapter of Navigation.WarningSettings (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Navigation_WarningSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.WarningSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("speed_cameras_enabled", "speed_limit_enabled")
    private val adapter0: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "speedCamerasEnabled")
    private val adapter1: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "speedLimitEnabled")
    override fun toString(): String = "GeneratedJsonAdapter(Navigation.WarningSettings)"
    override fun fromJson(reader: JsonReader): Navigation.WarningSettings {
        var speedCamerasEnabled: Boolean? = null
        var speedLimitEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> speedCamerasEnabled = adapter0.fromJson(reader)
                1 -> speedLimitEnabled = adapter1.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Navigation.WarningSettings(speedCamerasEnabled, speedLimitEnabled)
    }
    override fun toJson(writer: JsonWriter, value_: Navigation.WarningSettings?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("speed_cameras_enabled")
        adapter0.toJson(writer, value_.speedCamerasEnabled)
        writer.name("speed_limit_enabled")
        adapter1.toJson(writer, value_.speedLimitEnabled)
        writer.endObject()
    }
}
