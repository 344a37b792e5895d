package com.pelverix.navigation.core.navi

/**
 * Callbacks around the playback of a voice instruction.
 */
interface VoiceInstructionDelegate {
    /**
     * Called before a voice instruction is played.
     */
    fun beforePlay()

    /**
     * Called after a voice instruction has been played.
     */
    fun afterPlay()
}
