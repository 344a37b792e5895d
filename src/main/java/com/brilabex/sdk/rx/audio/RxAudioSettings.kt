/*
 * Exposes audio settings changes as RxJava Completables. A private Single turns the provider's
 * asynchronous callback into a success carrying the settings or an error carrying the init
 * exception. Each setter repeats that lookup on subscription and then applies its change inside
 * the action.
 */
package com.brilabex.sdk.rx.audio

import com.brilabex.sdk.audio.AudioSettings
import com.brilabex.sdk.audio.AudioSettingsProvider
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.utils.Executors

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.Executor

class RxAudioSettings {
    /**
     * Wraps the asynchronous [AudioSettingsProvider] lookup into a [Single].
     */
    private fun getInstance(executor: Executor = Executors.inPlace()): Single<AudioSettings> =
            Single.create<AudioSettings> { emitter ->
                AudioSettingsProvider.getInstance(object : CoreInitCallback<AudioSettings> {
                    override fun onInstance(instance: AudioSettings) {
                        emitter.onSuccess(instance)
                    }

                    override fun onError(error: CoreInitException) {
                        emitter.onError(error)
                    }
                }, executor)
            }

    /**
     * Writes the distance unit, which is meant to be one of the DistanceUnits constants; the
     * assignment happens only on subscription, and a failed lookup reaches the subscriber as an
     * error.
     */
    fun setUnitSettings(@AudioSettings.DistanceUnits unitSettings: Int): Completable =
            getInstance().flatMapCompletable { audioSettings ->
                Completable.fromAction { audioSettings.unitSettings = unitSettings }
            }
}
