/*
 * Converts the audio flag settings to and from a single JSON integer that packs every flag as bits
 * of one bitmask.
 */
package com.brilabex.sdk

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object AudioFlagSettingsAdapter {

    @FromJson fun fromJson(audioFlagSettings: Int): Audio.SoundSettings.AudioFlagSettings? =
        Audio.SoundSettings.AudioFlagSettings.fromValue(audioFlagSettings)

    @ToJson fun toJson(audioFlagSettings: Audio.SoundSettings.AudioFlagSettings): Int =
        audioFlagSettings.flags.fold(0) { sum, flag -> sum or flag.value }
}
