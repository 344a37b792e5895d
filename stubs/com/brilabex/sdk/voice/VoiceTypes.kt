/* Stand-in for the map engine's voice types (outside code): the voice entries it offers and installs,
 * the installed voice in use, and the listener for install progress. */
package com.brilabex.sdk.voice

import android.os.Parcelable
import com.brilabex.sdk.NativeMethodsReceiver
import com.brilabex.sdk.OperationStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoiceEntry(
    val id: String,
    val name: String,
    val language: String,
    val isTts: Boolean,
    val size: Long,
    val status: Int = Status.NotInstalled
) : Parcelable {
    object Status {
        const val NotInstalled = 0
        const val Installing = 1
        const val Installed = 2
    }
}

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
