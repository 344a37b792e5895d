/*
 * Voice management over the engine's Rx voice wrappers. initVoice activates the voice saved in
 * settings; with none saved (or no longer installed) it takes the first installed voice of the app
 * language (the device's when none is set) and saves it. Lists come from the installed voices (offline) or the download catalogue
 * (online); languages are those of the catalogue and the installed voices.
 */
package com.brilabex.navi.managers.voice

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.utils.extensions.toLocaleWithDefault
import com.brilabex.sdk.rx.voice.RxVoiceDownload
import com.brilabex.sdk.rx.voice.RxVoiceManager
import com.brilabex.sdk.voice.VoiceEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VoiceManagerImpl @Inject constructor(
    private val rxVoiceManager: RxVoiceManager,
    private val rxVoiceDownload: RxVoiceDownload,
    private val settingsManager: SettingsManager,
    private val logger: BrilabexLogger
) : VoiceManager {

    /**
     * Reads the installed list once and chooses from it, with the saved voice ahead of a language
     * match. Errors are logged and then still passed on to the subscriber.
     */
    override fun initVoice(): Completable = rxVoiceManager.getInstalledVoices()
        .flatMapCompletable { installed ->
            val saved = installed.firstOrNull { it.permanentId != null && it.permanentId == settingsManager.selectedVoiceId }
            // This is compared with VoiceEntry.language as a plain string, so both must use the
            // same code form.
            val appLanguage = settingsManager.language.toLocaleWithDefault().language
            // With no saved match and, say, two installed voices in the app language, the first
            // one in the engine's list order is taken.
            val voice = saved ?: installed.firstOrNull { it.language == appLanguage }
            when {
                // When there is neither a saved voice nor one in the app language, this completes
                // without setting any voice, so initialization does not fail for that reason.
                voice == null -> Completable.complete()
                // The settings already name this voice, so it is only activated.
                saved != null -> rxVoiceManager.setVoice(voice)
                else -> rxVoiceManager.setVoice(voice).doOnComplete {
                    // Settings are written only after setVoice completes, so a failed activation
                    // leaves the old settings unchanged and the next init tries again.
                    settingsManager.selectedVoiceId = voice.permanentId
                    settingsManager.selectedVoiceName = voice.name
                    settingsManager.selectedVoiceLanguageIso = voice.language
                }
            }
        }
        .doOnError { logger.e(TAG, "Voice initialization failed: ${it.message}") }

    override fun loadOfflineVoiceList(): Single<List<VoiceEntry>> = rxVoiceManager.getInstalledVoices()

    override fun loadOnlineVoiceList(): Single<List<VoiceEntry>> = rxVoiceDownload.getAvailableVoiceList()

    /**
     * Errors are logged, then still delivered to the subscriber.
     */
    override fun installVoice(voiceEntry: VoiceEntry): Observable<RxVoiceDownload.VoiceInstall> =
        rxVoiceDownload.installVoice(voiceEntry)
            .doOnError { logger.e(TAG, "Voice ${voiceEntry.name} installation failed: ${it.message}") }

    override fun cancelDownload(voiceEntry: VoiceEntry): Completable = rxVoiceDownload.cancelDownload(voiceEntry)

    override fun uninstallVoice(voiceEntry: VoiceEntry): Completable = rxVoiceDownload.uninstallVoice(voiceEntry)

    override fun setVoice(voiceEntry: VoiceEntry): Completable = rxVoiceManager.setVoice(voiceEntry)

    override fun playSample(voice: VoiceEntry) {
        // The subscription is not kept, so the sample cannot be stopped from here, and a failure
        // only logs a warning.
        rxVoiceManager.playSample(voice).subscribe({}, { logger.w(TAG, "Voice sample failed: ${it.message}") })
    }

    /**
     * Plays a sample of the engine's current voice. Unlike the overload above, the caller
     * subscribes and handles errors.
     */
    override fun playSample(): Completable = rxVoiceManager.getCurrentVoice().flatMapCompletable { rxVoiceManager.playSample(it) }

    /**
     * zip fails if either list fails to load. Example: online [en, de] and installed [de, fr] give
     * [en, de, fr], because distinct keeps the first-seen order.
     */
    override fun loadVoiceLanguages(): Single<List<String>> =
        Single.zip(rxVoiceDownload.getAvailableVoiceList(), rxVoiceManager.getInstalledVoices()) { online, offline ->
            (online + offline).map { it.language }.distinct()
        }

    private companion object {
        const val TAG = "VoiceManager"
    }
}
