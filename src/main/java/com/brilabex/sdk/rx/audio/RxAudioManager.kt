/*
 * Exposes the audio manager through RxJava types. Every public method first resolves the manager
 * through a Single that bridges the provider's callback to success or error, then either wraps one
 * manager call in a Completable or turns an output redirect or listener into an Observable. Each
 * subscription repeats the lookup, and nothing runs until something subscribes. Disposing a stream
 * detaches the redirect or listener that it registered.
 */
package com.brilabex.sdk.rx.audio

import androidx.annotation.IntRange

import com.brilabex.sdk.audio.AudioManager
import com.brilabex.sdk.audio.AudioManagerProvider
import com.brilabex.sdk.audio.AudioOutput
import com.brilabex.sdk.audio.PCMData
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.utils.Executors

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.Executor

class RxAudioManager {

    /**
     * Wraps the asynchronous [AudioManagerProvider] lookup into a [Single].
     */
    private fun getManagerInstance(executor: Executor = Executors.inPlace()): Single<AudioManager> =
            Single.create<AudioManager> { emitter ->
                AudioManagerProvider.getInstance(object : CoreInitCallback<AudioManager> {
                    override fun onInstance(instance: AudioManager) {
                        emitter.onSuccess(instance)
                    }

                    override fun onError(error: CoreInitException) {
                        emitter.onError(error)
                    }
                }, executor)
            }

    /**
     * Emits each list of PCM data that the manager hands to the redirect callback, for as long as
     * the subscription lasts.
     */
    fun pcmDataOutput(): Observable<List<PCMData>> =
            getManagerInstance().flatMapObservable {
                Observable.create<List<PCMData>> { emitter ->
                    emitter.setCancellable {
                        it.redirectPCMDataOutput(null)
                    }
                    it.redirectPCMDataOutput(emitter::onNext)
                }
            }

    /**
     * Follows the same pattern as the PCM stream but delivers the text given to the TTS redirect;
     * disposal resets that redirect to null.
     */
    fun ttsOutput(): Observable<String> =
            getManagerInstance().flatMapObservable {
                Observable.create<String> { emitter ->
                    emitter.setCancellable {
                        it.redirectTTSOutput(null)
                    }

                    it.redirectTTSOutput(emitter::onNext)
                }
            }

    /**
     * The manager call runs only when the returned Completable is subscribed and the lookup has
     * succeeded; an exception thrown by the call becomes onError.
     */
    fun stopOutputAndClearQueue(): Completable =
            getManagerInstance().flatMapCompletable { audioManager ->
                Completable.fromAction { audioManager.stopOutputAndClearQueue() }
            }

    fun skipCurrentOutput(): Completable =
            getManagerInstance().flatMapCompletable { audioManager ->
                Completable.fromAction { audioManager.skipCurrentOutput() }
            }

    fun clearQueue(): Completable =
            getManagerInstance().flatMapCompletable { audioManager ->
                Completable.fromAction { audioManager.clearQueue() }
            }

    /**
     * The annotation marks 0 as the lower bound for lint only; this wrapper passes the value
     * through without checking it.
     */
    fun setHfpDelay(@IntRange(from = 0) hfpDelay: Int): Completable =
            getManagerInstance().flatMapCompletable { audioManager ->
                Completable.fromAction { audioManager.setHfpDelay(hfpDelay) }
            }

    /**
     * Assigns the manager's audioRoute property, with the value meant to be one of the AudioRoute
     * constants.
     */
    fun setAudioRoute(@AudioManager.AudioRoute audioRoute: Int): Completable =
            getManagerInstance().flatMapCompletable { audioManager ->
                Completable.fromAction { audioManager.audioRoute = audioRoute }
            }

    fun playStatus(): Observable<Int> = getManagerInstance().flatMapObservable { audioManager ->
        Observable.create<Int> {
            // Keeping this one listener instance lets the removal on disposal match the listener
            // that was added.
            val listener = AudioManager.PlayStatusListener { out -> it.onNext(out) }
            it.setCancellable {
                audioManager.removePlayStatusListener(listener)
            }
            audioManager.addPlayStatusListener(listener)
        }
    }

    /**
     * Plays the given output through the manager once the Completable is subscribed.
     */
    fun playOutput(audioOutput: AudioOutput): Completable =
            getManagerInstance().flatMapCompletable { audioManager ->
                Completable.fromAction { audioManager.playOutput(audioOutput) }
            }
}
