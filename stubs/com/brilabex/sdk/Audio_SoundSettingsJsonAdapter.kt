/* Stand-in for the map engine's generated Moshi adapter of Audio.SoundSettings (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Audio_SoundSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Audio.SoundSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audio_flags", "volume")
    private val adapter0: JsonAdapter<Audio.SoundSettings.AudioFlagSettings?> = moshi.adapter(Audio.SoundSettings.AudioFlagSettings::class.java, emptySet(), "audioFlags")
    private val adapter1: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "volume")
    override fun toString(): String = "GeneratedJsonAdapter(Audio.SoundSettings)"
    override fun fromJson(reader: JsonReader): Audio.SoundSettings {
        var audioFlags: Audio.SoundSettings.AudioFlagSettings? = null
        var volume: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> audioFlags = adapter0.fromJson(reader)
                1 -> volume = adapter1.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Audio.SoundSettings(audioFlags, volume)
    }
    override fun toJson(writer: JsonWriter, value_: Audio.SoundSettings?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("audio_flags")
        adapter0.toJson(writer, value_.audioFlags)
        writer.name("volume")
        adapter1.toJson(writer, value_.volume)
        writer.endObject()
    }
}
