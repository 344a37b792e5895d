/*
 * Exposes voice management as Rx types. List loads return Single, and state changes return
 * Completable. Installation returns an Observable that emits VoiceInstall updates for a
 * VoiceEntry.
 */
package com.brilabex.navi.managers.voice

import com.brilabex.sdk.rx.voice.RxVoiceDownload
import com.brilabex.sdk.voice.VoiceEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface VoiceManager {

    fun initVoice(): Completable

    fun loadOfflineVoiceList(): Single<List<VoiceEntry>>

    fun loadOnlineVoiceList(): Single<List<VoiceEntry>>

    fun installVoice(voiceEntry: VoiceEntry): Observable<RxVoiceDownload.VoiceInstall>

    fun cancelDownload(voiceEntry: VoiceEntry): Completable

    fun uninstallVoice(voiceEntry: VoiceEntry): Completable

    fun setVoice(voiceEntry: VoiceEntry): Completable

    /**
     * Unlike the no-argument overload, playing a given entry returns nothing to observe.
     */
    fun playSample(voice: VoiceEntry)

    fun playSample(): Completable

    fun loadVoiceLanguages(): Single<List<String>>

}
