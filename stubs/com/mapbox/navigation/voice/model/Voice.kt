/*
 * Stand-in for the Mapbox Navigation SDK voice guidance (com.mapbox.navigation.voice, vendor-only).
 * There is no speech server here: the speech API answers every instruction with its text fallback,
 * and the player "plays" an announcement by keeping it as the last played one and reporting it done
 * at once.
 */
package com.mapbox.navigation.voice.model

import java.io.File

class SpeechAnnouncement private constructor(val announcement: String, val ssmlAnnouncement: String?, val file: File?) {
    override fun equals(other: Any?) = other is SpeechAnnouncement && other.announcement == announcement && other.ssmlAnnouncement == ssmlAnnouncement
    override fun hashCode() = announcement.hashCode()
    override fun toString() = "SpeechAnnouncement($announcement)"

    class Builder(private val announcement: String) {
        private var ssmlAnnouncement: String? = null
        private var file: File? = null
        fun ssmlAnnouncement(value: String?) = apply { ssmlAnnouncement = value }
        fun file(value: File?) = apply { file = value }
        fun build() = SpeechAnnouncement(announcement, ssmlAnnouncement, file)
    }
}

class SpeechError(val errorMessage: String, val throwable: Throwable?, val fallback: SpeechAnnouncement)

class SpeechValue(val announcement: SpeechAnnouncement)

class SpeechVolume(val level: Float)
