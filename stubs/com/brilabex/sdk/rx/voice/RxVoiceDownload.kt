/* Stand-in for the map engine's Rx voice download (outside code): the install events the navigation
 * module reads (progress of an entry, then the installed entry). */
package com.brilabex.sdk.rx.voice

import com.brilabex.sdk.voice.VoiceEntry

class RxVoiceDownload {

    sealed class VoiceInstall(val voiceEntry: VoiceEntry) {
        class Progress(voiceEntry: VoiceEntry, val bytesDownloaded: Long) : VoiceInstall(voiceEntry)
        class Installed(voiceEntry: VoiceEntry) : VoiceInstall(voiceEntry)
    }
}
