/*
 * Pairs result producers and consumers by integer request code through one SignalingObservable per
 * code, kept in a file-level map. Whichever side asks first creates the entry. The consumer's
 * stream removes the entry again when it terminates or is disposed.
 */
package com.brilabex.navi.managers

import com.brilabex.navi.utils.rx.ObservableSignal
import com.brilabex.navi.utils.rx.SignalingObservable

import io.reactivex.Observable

private val resultObservableMap = mutableMapOf<Int, SignalingObservable<*>>()

object ActionResultManager {

    private fun <T> getSignalingObservable(requestCode: Int): SignalingObservable<T> {
        val observable: SignalingObservable<T> = if (resultObservableMap.containsKey(requestCode)) {
            resultObservableMap[requestCode] as SignalingObservable<T>
        } else {
            SignalingObservable<T>().also { resultObservableMap[requestCode] = it }
        }
        return observable
    }

    fun <T> getResultObservableFor(requestCode: Int): Observable<T> {
        val signalingObservable = getSignalingObservable<T>(requestCode)
        return signalingObservable.doOnTerminate { resultObservableMap.remove(requestCode) }
            .doOnDispose { if (signalingObservable.observerCount == 1) resultObservableMap.remove(requestCode) }
    }

    fun <T> getResultSignalFor(requestCode: Int): ObservableSignal<T> = getSignalingObservable(requestCode)
}
