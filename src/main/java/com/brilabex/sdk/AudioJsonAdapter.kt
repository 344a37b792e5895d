/*
 * Moshi adapter that reads and writes an Audio object whose only JSON key is "SoundSettings",
 * handing the nested value to Moshi's own adapter. When reading, a bitmask records whether the key
 * appeared. If it did not, the constructor that applies Kotlin default parameter values is found
 * by reflection and cached for later reads.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.brilabex.sdk.Audio.SoundSettings
import java.io.IOException
import java.lang.reflect.Constructor

class AudioJsonAdapter(moshi: Moshi) : JsonAdapter<Audio>() {
    private val jsonReaderOptions: JsonReader.Options = JsonReader.Options.of("SoundSettings")

    private val nullableSoundSettingsAdapter: JsonAdapter<SoundSettings?> = moshi.adapter(
        SoundSettings::class.java,
        emptySet<Annotation>(),
        "soundSettings"
    )

    /**
     * Volatile so other threads see the stored constructor; if two threads race, both simply look
     * it up.
     */
    @Volatile
    private var constructorRef: Constructor<Audio>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Audio {
        // All bits start set; bit 0 stands for soundSettings still needing its default value.
        var mask = -1
        var soundSettings: SoundSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching option's index, or -1 for an unknown name, which is skipped
            // with its value.
            when (reader.selectName(jsonReaderOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    soundSettings = nullableSoundSettingsAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null is kept
                    // instead of the default being used.
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // Mask -2 means only bit 0 was cleared, because the key was present, so the plain
        // constructor is enough.
        if (mask == -2) {
            return Audio(
                soundSettings
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = Audio::class.java.getDeclaredConstructor(
                    SoundSettings::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Bit 0 still set in mask makes the constructor use soundSettings' default, ignoring
            // the null passed.
            return localConstructor.newInstance(soundSettings, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Audio?) {
        // Null values are refused here; nullSafe() wraps the adapter to write them.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("SoundSettings")
        nullableSoundSettingsAdapter.toJson(writer, value_.soundSettings)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(")
            append("Audio")
            append(')')
        }
    }
}
