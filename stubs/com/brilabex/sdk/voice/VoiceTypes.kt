/* Stand-in for the map engine's voice types (outside code): the installed voice in use and the
 * listener for install progress (the voice entries are in VoiceEntry.java). */
package com.brilabex.sdk.voice

import com.brilabex.sdk.NativeMethodsReceiver
import com.brilabex.sdk.OperationStatus

interface VoiceInstallListener : NativeMethodsReceiver.NativeListener {
    fun onVoiceInstallFinished(entry: VoiceEntry, result: OperationStatus)
    fun onVoiceUninstallFinished(entry: VoiceEntry, result: OperationStatus)
    fun onVoiceInstallProgress(entry: VoiceEntry, bytesDownloaded: Long, totalBytes: Long)
}

/** The voice the engine speaks with. */
class VoiceManager {
    var currentVoice: VoiceEntry? = null

    fun onContextDestroy() {
        currentVoice = null
    }
}
