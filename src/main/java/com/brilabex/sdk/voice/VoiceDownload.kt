/*
 * Wraps a native voice-download engine and exposes it to Kotlin callers. Construction calls the
 * native Initialize, and context teardown calls Destroy. Install listeners are stored through the
 * inherited register/unregister under the VoiceInstallListener class key. The private onVoice*
 * methods, which no Kotlin code here calls, forward events to those listeners through callMethod.
 * Voice-list queries wait for LowTTS.onInit before going to native code, while install, uninstall
 * and cancel pass only the entry id to native code.
 */
package com.brilabex.sdk.voice

import androidx.annotation.RestrictTo
import com.brilabex.sdk.NativeMethodsReceiver
import com.brilabex.sdk.OperationStatus
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.low.LowTTS
import com.brilabex.sdk.network.NetworkSettings
import com.brilabex.sdk.utils.GenericListenerWrapper2
import java.util.concurrent.Executor

/**
 * Provides offline voice installation for given language.
 */
class VoiceDownload : NativeMethodsReceiver(), BrilabexContext.OnContextDestroyListener {

    /**
     * Voice list request callback.
     */
    interface AvailableVoicesCallback {
        /**
         * This method is called when available voice list request is finished.
         *
         * @param voiceList the list of voices available for download.
         * @param result the [OperationStatus] of the request.
         */
        fun onAvailableVoiceList(voiceList: List<VoiceEntry>, result: OperationStatus)
    }

    /**
     * Native state is created during construction, so any instance a caller can reach is already
     * initialized; Destroy in onContextDestroy is its counterpart.
     */
    init {
        Initialize()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun onContextDestroy() {
        // Frees the native state set up by Initialize; the provider calls this on context
        // destruction and then drops its reference, so the object is not used afterwards.
        Destroy()
    }

    /**
     * Add voice installation listener, this listener callback will be called on given executor.
     *
     * @param listener the given listener to be registered.
     * @param executor executor on which the callback will be invoked.
     */
    @JvmOverloads
    fun addVoiceInstallationListener(
        listener: VoiceInstallListener,
        executor: Executor? = null
    ) {
        // The VoiceInstallListener class key is the same one the private callbacks below pass to
        // callMethod, which is how registered listeners receive install events; the executor may
        // be null.
        register(VoiceInstallListener::class.java, listener, executor)
    }

    /**
     * Request list of voices available for download.
     * This voice list callback will be called on given executor.
     *
     * @param callback the callback receiving the available voices.
     * @param executor executor on which the callback will be invoked.
     */
    @JvmOverloads
    fun getAvailableVoiceList(callback: AvailableVoicesCallback, executor: Executor? = null) {
        // The native request is issued only from inside the block given to LowTTS.onInit, so no
        // voice list is requested before that block runs.
        LowTTS.onInit {
            // The wrapper carries both the lambda and the optional executor into native code,
            // which reports the voice list and its OperationStatus together through it.
            GetAvailableVoiceList(
                GenericListenerWrapper2<List<VoiceEntry>, OperationStatus>(
                    { voiceList: List<VoiceEntry>, result: OperationStatus ->
                        callback.onAvailableVoiceList(
                            voiceList,
                            result
                        )
                    },
                    executor
                )
            )
        }
    }

    /**
     * Remove voice installation listener.
     *
     * @param listener the given listener to be unregistered.
     */
    fun removeVoiceInstallationListener(listener: VoiceInstallListener) {
        // Uses the same class key as addVoiceInstallationListener, so only listeners registered
        // there are affected.
        unregister(VoiceInstallListener::class.java, listener)
    }

    /**
     * Cancel downloading a voice.
     *
     * @param entry the voice entry to be cancelled.
     */
    fun cancelDownload(entry: VoiceEntry) {
        // Only the entry id crosses into native code, so the download to cancel is matched by id
        // alone.
        CancelDownload(entry.id)
    }

    /**
     * Installs TTS voice.
     *
     * @param voiceEntry the selected [VoiceEntry] for download from [VoiceDownload.AvailableVoicesCallback.onAvailableVoiceList]
     * @param networkSettings the given network settings used for download the selected voice.
     *
     * @return true if voice file is installed correctly. Otherwise false.
     */
    @JvmOverloads
    fun installVoice(
        voiceEntry: VoiceEntry,
        networkSettings: NetworkSettings = NetworkSettings()
    ): Boolean {
        // Network settings are serialized to a JSON string and default to a fresh
        // NetworkSettings() when omitted; the Boolean is returned directly from the native call.
        return InstallVoice(voiceEntry.id, networkSettings.toJson())
    }

    /**
     * Uninstalls given TTS voice from the device.
     *
     * @param voiceEntry the given voice entry which should be uninstalled.
     *
     * @return true if installed voice is removed from the device. Otherwise false.
     */
    fun uninstallVoice(voiceEntry: VoiceEntry): Boolean {
        // As with cancel, the voice is identified only by its id string.
        return UninstallVoice(voiceEntry.id)
    }

    /**
     * These are JNI bindings, so their names and parameter types must keep matching the exported
     * native symbols or the calls fail at runtime.
     */
    private external fun Initialize()
    private external fun Destroy()
    private external fun GetAvailableVoiceList(
        genericListenerWrapper2: GenericListenerWrapper2<List<VoiceEntry>, OperationStatus>
    )

    private external fun CancelDownload(id: String)
    private external fun InstallVoice(id: String, networkSettings: String): Boolean
    private external fun UninstallVoice(id: String): Boolean

    /**
     * Private and not called from Kotlin in this file, hence the suppressed unused warning.
     */
    @Suppress("unused")
    private fun onVoiceInstallFinished(entry: VoiceEntry, result: OperationStatus) {
        // Passes the lambda to callMethod with the VoiceInstallListener class key, reaching the
        // listeners added through addVoiceInstallationListener.
        callMethod(
            VoiceInstallListener::class.java
        ) { obj: VoiceInstallListener ->
            obj.onVoiceInstallFinished(
                entry,
                result
            )
        }
    }

    @Suppress("unused")
    private fun onVoiceUninstallFinished(entry: VoiceEntry, result: OperationStatus) {
        // Same dispatch as install completion, but invokes the uninstall callback on each
        // listener.
        callMethod(
            VoiceInstallListener::class.java
        ) { obj: VoiceInstallListener ->
            obj.onVoiceUninstallFinished(
                entry,
                result
            )
        }
    }

    /**
     * Byte counts are forwarded unchanged and no percentage is computed here; for example 512 of
     * 2048 means a quarter is downloaded.
     */
    @Suppress("unused")
    private fun onVoiceInstallProgress(entry: VoiceEntry, bytesDownloaded: Long, totalBytes: Long) {
        callMethod(
            VoiceInstallListener::class.java
        ) { obj: VoiceInstallListener ->
            obj.onVoiceInstallProgress(
                entry,
                bytesDownloaded,
                totalBytes
            )
        }
    }

}
