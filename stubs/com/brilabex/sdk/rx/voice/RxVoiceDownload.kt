/* Stand-in for the map engine's Rx voice download (outside code): the catalogue of voices offered
 * for download (addAvailableVoice), their installation, cancel and removal. There is no voice server
 * here, so an install delivers the whole voice at once: one progress event, then the installed entry. */
package com.brilabex.sdk.rx.voice

import com.brilabex.sdk.voice.VoiceEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class RxVoiceDownload {

    sealed class VoiceInstall(val voiceEntry: VoiceEntry) {
        class Progress(voiceEntry: VoiceEntry, val bytesDownloaded: Long) : VoiceInstall(voiceEntry)
        class Installed(voiceEntry: VoiceEntry) : VoiceInstall(voiceEntry)
    }

    /** Puts a voice into the catalogue the engine offers. */
    fun addAvailableVoice(entry: VoiceEntry) = VoiceCatalogue.add(entry)

    /** Every voice of the catalogue with its install status. */
    fun getAvailableVoiceList(): Single<List<VoiceEntry>> = Single.fromCallable { VoiceCatalogue.all() }

    fun installVoice(voiceEntry: VoiceEntry): Observable<VoiceInstall> = Observable.create { emitter ->
        val entry = VoiceCatalogue.find(voiceEntry.id)
        when {
            entry == null -> emitter.onError(IllegalArgumentException("Voice ${voiceEntry.id} is not offered"))
            entry.status == VoiceEntry.VoicePackageStatus.Installed -> {
                emitter.onNext(VoiceInstall.Installed(entry))
                emitter.onComplete()
            }
            else -> {
                val installing = VoiceCatalogue.setStatus(entry.id, VoiceEntry.VoicePackageStatus.Installing)!!
                emitter.onNext(VoiceInstall.Progress(installing, installing.sizeOnDisk))
                // A cancel during the download puts the voice back to not installed.
                if (VoiceCatalogue.find(entry.id)?.status == VoiceEntry.VoicePackageStatus.Installing) {
                    emitter.onNext(VoiceInstall.Installed(VoiceCatalogue.setStatus(entry.id, VoiceEntry.VoicePackageStatus.Installed)!!))
                }
                emitter.onComplete()
            }
        }
    }

    fun cancelDownload(voiceEntry: VoiceEntry): Completable = Completable.fromAction {
        if (VoiceCatalogue.find(voiceEntry.id)?.status == VoiceEntry.VoicePackageStatus.Installing) {
            VoiceCatalogue.setStatus(voiceEntry.id, VoiceEntry.VoicePackageStatus.NotInstalled)
        }
    }

    fun uninstallVoice(voiceEntry: VoiceEntry): Completable = Completable.fromAction {
        val entry = VoiceCatalogue.find(voiceEntry.id)
        check(entry != null && entry.status == VoiceEntry.VoicePackageStatus.Installed) { "Voice ${voiceEntry.id} is not installed" }
        VoiceCatalogue.setStatus(entry.id, VoiceEntry.VoicePackageStatus.NotInstalled)
        if (VoiceCatalogue.currentVoiceId == entry.id) VoiceCatalogue.currentVoiceId = null
    }
}
