/* Stand-in for the map engine's Rx voice manager (outside code): the installed voices and the voice
 * the engine speaks with. There is no audio output here: a sample of an installed voice completes at
 * once. */
package com.brilabex.sdk.rx.voice

import com.brilabex.sdk.voice.VoiceEntry
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class RxVoiceManager {

    fun getInstalledVoices(): Single<List<VoiceEntry>> =
        Single.fromCallable { VoiceCatalogue.all().filter { it.status == VoiceEntry.VoicePackageStatus.Installed } }

    fun getCurrentVoice(): Maybe<VoiceEntry> =
        Maybe.fromCallable { VoiceCatalogue.currentVoiceId?.let { VoiceCatalogue.find(it) } }

    fun setVoice(voiceEntry: VoiceEntry): Completable = Completable.fromAction {
        VoiceCatalogue.currentVoiceId = installed(voiceEntry).id
    }

    fun playSample(voiceEntry: VoiceEntry): Completable = Completable.fromAction { installed(voiceEntry) }

    private fun installed(voiceEntry: VoiceEntry): VoiceEntry {
        val entry = VoiceCatalogue.find(voiceEntry.id)
        check(entry != null && entry.status == VoiceEntry.VoicePackageStatus.Installed) { "Voice ${voiceEntry.id} is not installed" }
        return entry
    }
}
