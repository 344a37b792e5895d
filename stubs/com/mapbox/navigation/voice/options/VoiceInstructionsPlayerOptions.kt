/*
 * Stand-in for the Mapbox Navigation SDK voice player options (com.mapbox.navigation.voice.options,
 * vendor-only).
 */
package com.mapbox.navigation.voice.options

/**
 * These values are only stored; nothing shown reads them to request audio focus.
 */
class VoiceInstructionsPlayerOptions private constructor(val focusGain: Int, val contentType: Int, val usage: Int) {
    class Builder {
        private var focusGain = 0
        private var contentType = 0
        private var usage = 0
        fun focusGain(value: Int) = apply { focusGain = value }
        fun contentType(value: Int) = apply { contentType = value }
        fun usage(value: Int) = apply { usage = value }
        fun build() = VoiceInstructionsPlayerOptions(focusGain, contentType, usage)
    }
}
