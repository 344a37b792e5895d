/* Stand-in for the map engine's JSON configuration model (outside code): the audio section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Audio(
    @Json(name = "SoundSettings") val soundSettings: SoundSettings? = null
) {
    @JsonClass(generateAdapter = true)
    data class SoundSettings(
        @Json(name = "audio_flags") val audioFlags: AudioFlagSettings? = null,
        @Json(name = "volume") val volume: Float? = null
    ) {
        /** A set of audio flags, written to JSON as the OR of their values. */
        class AudioFlagSettings(val flags: Set<AudioFlag>) {
            enum class AudioFlag(val value: Int) { Ducking(1), ExclusiveFocus(2), SpeakerOnly(4) }

            companion object {
                @JvmStatic
                fun fromValue(value: Int): AudioFlagSettings =
                    AudioFlagSettings(AudioFlag.values().filter { value and it.value != 0 }.toSet())
            }
        }

        @BrilabexJsonConfigDsl
        class Builder {
            private var audioFlags: AudioFlagSettings? = null
            private var volume: Float? = null
            constructor()
            constructor(value: SoundSettings) : this() {
                audioFlags = value.audioFlags
                volume = value.volume
            }
            fun audioFlags(audioFlags: AudioFlagSettings) = apply { this.audioFlags = audioFlags }
            fun volume(volume: Float) = apply { this.volume = volume }
            fun build() = SoundSettings(audioFlags, volume)
        }
    }

    @BrilabexJsonConfigDsl
    class Builder {
        private var soundSettings: SoundSettings? = null
        constructor()
        constructor(value: Audio) : this() {
            soundSettings = value.soundSettings
        }
        fun soundSettings(soundSettings: SoundSettings) = apply { this.soundSettings = soundSettings }
        fun build() = Audio(soundSettings)
    }
}
