/*
 * Turns map-move-done callbacks into an Observable that emits one MoveDoneEvent each time a map
 * move finishes. Each subscription registers its own listener, and disposing the subscription
 * unregisters it.
 */
package com.brilabex.navi.gesture

import com.brilabex.navi.utils.rx.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

fun MapGesture.doneMoves(): Observable<MoveDoneEvent> = MapMoveDoneObservable(this)

private class MapMoveDoneObservable(private val mapGesture: MapGesture) : Observable<MoveDoneEvent>() {
    override fun subscribeActual(observer: Observer<in MoveDoneEvent>) {
        // When checkMainThread rejects the observer, nothing is registered.
        if (!checkMainThread(observer)) return

        val listener = Listener(observer)
        // onSubscribe comes before registration, so the observer holds the disposable before any
        // event can arrive.
        observer.onSubscribe(listener)
        mapGesture.addGestureListener(listener)
    }

    private inner class Listener(private val observer: Observer<in MoveDoneEvent>) : MainThreadDisposable(),
            MapGestureAdapter {

        override fun onDispose() {
            mapGesture.removeGestureListener(this)
        }

        override fun onMapMoveDone(): Boolean {
            if (!isDisposed) {
                try {
                    observer.onNext(MoveDoneEvent)
                } catch (e: Exception) {
                    // If onNext throws, the error goes to the observer and the listener
                    // unregisters itself.
                    observer.onError(e)
                    dispose()
                }
            }

            // Returning false never consumes the event, so listeners after this one still receive
            // it.
            return false
        }

    }

}
