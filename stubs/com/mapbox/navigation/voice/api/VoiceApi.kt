/*
 * Stand-in for the Mapbox Navigation SDK speech API and voice player (com.mapbox.navigation.voice.
 * api, vendor-only); see the voice model stand-in for what they do here.
 */
package com.mapbox.navigation.voice.api

import android.content.Context
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.voice.model.SpeechAnnouncement
import com.mapbox.navigation.voice.model.SpeechError
import com.mapbox.navigation.voice.model.SpeechValue
import com.mapbox.navigation.voice.model.SpeechVolume
import com.mapbox.navigation.voice.options.VoiceInstructionsPlayerOptions

class MapboxSpeechApi(val context: Context, val language: String) {
    fun generate(voiceInstruction: VoiceInstructions, consumer: MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>>) {
        val fallback = SpeechAnnouncement.Builder(voiceInstruction.announcement().orEmpty())
            .ssmlAnnouncement(voiceInstruction.ssmlAnnouncement())
            .build()
        consumer.accept(ExpectedFactory.createError(SpeechError("no speech server", null, fallback)))
    }

    /**
     * There is no generated audio file to delete here, unlike the SDK's clean, which removes the
     * announcement's file.
     */
    fun clean(announcement: SpeechAnnouncement) = Unit

    fun cancel() = Unit
}

class MapboxVoiceInstructionsPlayer(
    val context: Context,
    val language: String,
    val options: VoiceInstructionsPlayerOptions? = null,
) {
    var volume: SpeechVolume = SpeechVolume(1f)
        private set
    var lastPlayed: SpeechAnnouncement? = null
        private set

    fun volume(state: SpeechVolume) {
        volume = state
    }

    fun play(announcement: SpeechAnnouncement, consumer: MapboxNavigationConsumer<SpeechAnnouncement>) {
        lastPlayed = announcement
        consumer.accept(announcement)
    }

    fun clear() = Unit

    fun shutdown() = Unit
}
