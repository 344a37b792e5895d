/* Stand-in for the map engine's text-to-speech bridge (outside code): runs the block once TTS is ready
 * (at once here: there is no engine TTS to wait for). */
package com.brilabex.sdk.low

object LowTTS {
    @JvmStatic
    fun onInit(block: () -> Unit) {
        block()
    }
}
